/** Stand-in for the maker's shared group: drawn around its children. */
package net.astah.gsn.notation;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class GSNSharedGroup extends DynamicEObjectImpl implements GSNDiagramElement {
    public GSNSharedGroup() {
        super(GSNNotationPackage.Literals.GSN_SHARED_GROUP);
    }
}
