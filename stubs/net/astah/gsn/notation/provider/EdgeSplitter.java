/** Stand-in for the maker's edge splitter: cuts a polyline in two at half its length. */
package net.astah.gsn.notation.provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.astah.golf.geom2D.Point2D;

public class EdgeSplitter {
    private static final EdgeSplitter INSTANCE = new EdgeSplitter();

    private EdgeSplitter() {
    }

    public static EdgeSplitter getInstance() {
        return INSTANCE;
    }

    public List<Point2D[]> split(Point2D[] points) {
        double half = 0;
        for (int i = 1; points != null && i < points.length; i++) {
            half += points[i - 1].distance(points[i]) / 2;
        }
        if (half == 0) {
            return Collections.singletonList(points);
        }
        int i = 1;
        double len = points[0].distance(points[1]);
        while (i < points.length - 1 && (len < half || len == 0)) {
            half -= len;
            i++;
            len = points[i - 1].distance(points[i]);
        }
        Point2D a = points[i - 1];
        Point2D b = points[i];
        double t = len == 0 ? 1 : Math.min(1, half / len);
        Point2D mid = new Point2D(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
        Point2D[] first = Arrays.copyOf(points, i + 1);
        first[i] = mid;
        boolean atCorner = t == 1 && i < points.length - 1;
        Point2D[] last = Arrays.copyOfRange(points, atCorner ? i : i - 1, points.length);
        last[0] = mid;
        return List.of(first, last);
    }
}
