/** Stand-in for the maker's shape: a diagram element with bounds. */
package net.astah.notation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import net.astah.dd.dc.Bounds;
import net.astah.dd.di.DiagramElement;
import net.astah.gsn.notation.GSNNotationPackage.Literals;

public abstract class Shape extends DynamicEObjectImpl implements DiagramElement {
    protected Shape(EClass eClass) {
        super(eClass);
    }

    public Bounds getBounds() {
        return (Bounds) eGet(Literals.BOUNDS);
    }

    public boolean isVisible() {
        return Boolean.TRUE.equals(eGet(Literals.VISIBLE));
    }
}
