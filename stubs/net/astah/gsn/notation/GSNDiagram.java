/** Stand-in for the maker's GSN diagram: the root diagram element. */
package net.astah.gsn.notation;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class GSNDiagram extends DynamicEObjectImpl implements GSNDiagramElement {
    public GSNDiagram() {
        super(GSNNotationPackage.Literals.GSN_DIAGRAM);
    }
}
