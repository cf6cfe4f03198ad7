/** Stand-in for the maker's GSN element: base of all GSN model objects. */
package net.astah.gsn.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class GSNElement extends DynamicEObjectImpl {
    protected GSNElement(EClass eClass) {
        super(eClass);
    }

    public boolean isPublic() {
        return Boolean.TRUE.equals(eGet(GSNPackage.Literals.PUBLIC));
    }

    public boolean isUndeveloped() {
        return Boolean.TRUE.equals(eGet(GSNPackage.Literals.UNDEVELOPED));
    }

    public boolean isUninstantiated() {
        return Boolean.TRUE.equals(eGet(GSNPackage.Literals.UNINSTANTIATED));
    }
}
