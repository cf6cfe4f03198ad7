/** Stand-in for the maker's diagram element: anything drawn, showing model elements. */
package net.astah.dd.di;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import net.astah.gsn.model.GSNElement;
import net.astah.gsn.notation.GSNNotationPackage;

public interface DiagramElement extends EObject {
    @SuppressWarnings("unchecked")
    default EList<GSNElement> getModelElements() {
        return (EList<GSNElement>) eGet(GSNNotationPackage.Literals.MODEL_ELEMENT);
    }
}
