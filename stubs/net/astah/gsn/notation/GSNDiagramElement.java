/** Stand-in for the maker's GSN diagram element. */
package net.astah.gsn.notation;

import org.eclipse.emf.common.util.EList;

import net.astah.dd.di.DiagramElement;
import net.astah.gsn.model.GSNElement;

public interface GSNDiagramElement extends DiagramElement {
    default EList<GSNElement> getSemanticElements() {
        return getModelElements();
    }

    default EList<GSNElement> getReferencedElements() {
        return getModelElements();
    }

    default EList<GSNDiagramElement> getChildElements() {
        return getChildren();
    }

    @SuppressWarnings("unchecked")
    default EList<GSNDiagramElement> getChildren() {
        return (EList<GSNDiagramElement>) eGet(GSNNotationPackage.Literals.CHILDREN);
    }

    default GSNDiagramElement getParentElement() {
        return eContainer() instanceof GSNDiagramElement parent ? parent : null;
    }
}
