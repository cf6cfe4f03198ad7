/** Stand-in for the maker's right-angle curve style; edges without a curve style are straight. */
package net.astah.notation;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import net.astah.gsn.notation.GSNNotationPackage;

public class RightAngleCurve extends DynamicEObjectImpl {
    public RightAngleCurve() {
        super(GSNNotationPackage.Literals.RIGHT_ANGLE_CURVE);
    }
}
