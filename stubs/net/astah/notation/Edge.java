/** Stand-in for the maker's edge: a line from a source to a target element. */
package net.astah.notation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import net.astah.dd.dc.Point;
import net.astah.dd.di.DiagramElement;
import net.astah.gsn.notation.GSNNotationPackage.Literals;

public abstract class Edge extends DynamicEObjectImpl implements DiagramElement {
    protected Edge(EClass eClass) {
        super(eClass);
    }

    public DiagramElement getSource() {
        return (DiagramElement) eGet(Literals.SOURCE);
    }

    public void setSource(DiagramElement source) {
        eSet(Literals.SOURCE, source);
    }

    public DiagramElement getTarget() {
        return (DiagramElement) eGet(Literals.TARGET);
    }

    public void setTarget(DiagramElement target) {
        eSet(Literals.TARGET, target);
    }

    @SuppressWarnings("unchecked")
    public EList<Point> getWaypoints() {
        return (EList<Point>) eGet(Literals.WAYPOINTS);
    }

    public RightAngleCurve getCurveStyle() {
        return (RightAngleCurve) eGet(Literals.CURVE_STYLE);
    }
}
