/** Stand-in for the maker's 2D point: an AWT double point. */
package net.astah.golf.geom2D;

public class Point2D extends java.awt.geom.Point2D.Double {
    public Point2D() {
    }

    public Point2D(double x, double y) {
        super(x, y);
    }
}
