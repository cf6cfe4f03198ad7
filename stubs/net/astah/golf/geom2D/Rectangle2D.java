/** Stand-in for the maker's 2D rectangle: an AWT double rectangle. */
package net.astah.golf.geom2D;

public class Rectangle2D extends java.awt.geom.Rectangle2D.Double {
    public Rectangle2D() {
    }

    public Rectangle2D(double x, double y, double w, double h) {
        super(x, y, w, h);
    }
}
