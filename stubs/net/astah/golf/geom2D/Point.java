/** Stand-in for the maker's point: a Point2D. */
package net.astah.golf.geom2D;

public class Point extends Point2D {
    public Point() {
    }

    public Point(double x, double y) {
        super(x, y);
    }
}
