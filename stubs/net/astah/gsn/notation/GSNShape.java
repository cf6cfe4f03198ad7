/** Stand-in for the maker's GSN shape: a node; its labels are among its children. */
package net.astah.gsn.notation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

import net.astah.notation.Shape;

public class GSNShape extends Shape implements GSNDiagramElement {
    public GSNShape() {
        this(GSNNotationPackage.Literals.GSN_SHAPE);
    }

    protected GSNShape(EClass eClass) {
        super(eClass);
    }

    public List<GSNDiagramElement> getLabels() {
        List<GSNDiagramElement> labels = new ArrayList<>();
        for (GSNDiagramElement child : getChildren()) {
            if (child instanceof GSNLabel) {
                labels.add(child);
            }
        }
        return labels;
    }
}
