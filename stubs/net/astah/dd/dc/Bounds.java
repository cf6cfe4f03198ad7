/** Stand-in for the maker's bounds: a shape's box, in absolute diagram coordinates. */
package net.astah.dd.dc;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import net.astah.gsn.notation.GSNNotationPackage.Literals;

public class Bounds extends DynamicEObjectImpl {
    public Bounds() {
        super(Literals.BOUNDS_CLASS);
    }

    public Bounds(double x, double y, double width, double height) {
        this();
        eSet(Literals.X, x);
        eSet(Literals.Y, y);
        eSet(Literals.WIDTH, width);
        eSet(Literals.HEIGHT, height);
    }

    public double getX() {
        return (Double) eGet(Literals.X);
    }

    public double getY() {
        return (Double) eGet(Literals.Y);
    }

    public double getWidth() {
        return (Double) eGet(Literals.WIDTH);
    }

    public double getHeight() {
        return (Double) eGet(Literals.HEIGHT);
    }

    public void setX(double x) {
        eSet(Literals.X, x);
    }

    public void setY(double y) {
        eSet(Literals.Y, y);
    }
}
