/** Stand-in for the maker's rectangle: a Rectangle2D. */
package net.astah.golf.geom2D;

public class Rectangle extends Rectangle2D {
    public Rectangle() {
    }

    public Rectangle(double x, double y, double w, double h) {
        super(x, y, w, h);
    }
}
