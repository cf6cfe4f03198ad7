package app.gsn.diagram;

import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Point2D;

import org.eclipse.emf.ecore.EObject;

/**
 * Presenter of a shape, which hands out drag tools: a press gives the shape's tool, made by
 * createTool or, where a presenter makes its tools under the name createAnchor, by that.
 */
public abstract class ShapePresenter<E extends EObject, C extends DiagramElement> extends Tool<E, C> {

  protected ShapePresenter(E element) {
    super(element);
  }

  public DragHandle createPointHandle(Point2D point) {
    return createTool(point);
  }

  public ConnectionTool createTool(Point2D firstPosition) {
    return (ConnectionTool) createAnchor(Points.toPoint(firstPosition));
  }

  public ConnectionTool createIndexedTool(Point2D firstPosition, int anchoringMode) {
    return (ConnectionTool) createAnchorAt(Points.toPoint(firstPosition), anchoringMode);
  }

  public Handle createAnchor(Point anchorPosition) {
    return new ShapeToolBase(this, anchorPosition);
  }

  public Handle createAnchorAt(Point anchorPosition, int id) {
    return new ShapeToolBase(this, anchorPosition, id);
  }
}
