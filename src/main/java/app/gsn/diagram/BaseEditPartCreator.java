/*
 * Subclasses supply one factory method per notation kind, and callers go through create. create
 * tests the element against each kind in turn and hands it to the first method that matches. An
 * element that is of several kinds therefore reaches only one method, and the order of the tests
 * decides which one that is.
 */
package app.gsn.diagram;

import net.astah.gsn.notation.GSNDecoratorShape;
import net.astah.gsn.notation.GSNDiagram;
import net.astah.gsn.notation.GSNEdge;
import net.astah.gsn.notation.GSNGraphicalShape;
import net.astah.gsn.notation.GSNLabel;
import net.astah.gsn.notation.GSNShape;
import net.astah.gsn.notation.GSNSharedGroup;

/**
 * Picks the creation method for a notation element by its kind, the most specific kind first.
 */
public abstract class BaseEditPartCreator<T> {

  public abstract T createDiagramPart(GSNDiagram model);

  public abstract T createLabelPart(GSNLabel model);

  public abstract T createShapePart(GSNShape model);

  public abstract T createGraphicalPart(GSNGraphicalShape model);

  public abstract T createEdgePart(GSNEdge edge);

  public abstract T createDecoratorPart(GSNDecoratorShape model);

  public abstract T createSharedGroupPart(GSNSharedGroup model);

  /**
   * Returns null for an element of no known kind.
   */
  public T create(Object element) {
    if (element instanceof GSNDiagram diagram) {
      return createDiagramPart(diagram);
    } else if (element instanceof GSNLabel label) {
      return createLabelPart(label);
    } else if (element instanceof GSNDecoratorShape decorator) {
      return createDecoratorPart(decorator);
    } else if (element instanceof GSNGraphicalShape graphical) {
      return createGraphicalPart(graphical);
    } else if (element instanceof GSNShape shape) {
      return createShapePart(shape);
    } else if (element instanceof GSNEdge edge) {
      return createEdgePart(edge);
    } else if (element instanceof GSNSharedGroup group) {
      return createSharedGroupPart(group);
    }
    return null;
  }
}
