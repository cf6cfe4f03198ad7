/** Stand-in for the maker's GSN edge: a link between two shapes, with an optional marker. */
package net.astah.gsn.notation;

import net.astah.notation.Edge;

public class GSNEdge extends Edge implements GSNDiagramElement {
    public GSNEdge() {
        super(GSNNotationPackage.Literals.GSN_EDGE);
    }

    public GSNDecoratorShape getMarker() {
        return (GSNDecoratorShape) eGet(GSNNotationPackage.Literals.MARKER);
    }

    public GSNShape getSourceShape() {
        return getSource() instanceof GSNShape shape ? shape : null;
    }
}
