/** Stand-in for the maker's diagram point: an edge waypoint. */
package net.astah.dd.dc;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import net.astah.gsn.notation.GSNNotationPackage.Literals;

public class Point extends DynamicEObjectImpl {
    public Point() {
        super(Literals.POINT);
    }

    public Point(double x, double y) {
        this();
        eSet(Literals.POINT_X, x);
        eSet(Literals.POINT_Y, y);
    }

    public double getX() {
        return (Double) eGet(Literals.POINT_X);
    }

    public double getY() {
        return (Double) eGet(Literals.POINT_Y);
    }
}
