package app.gsn.diagram;

import com.google.common.collect.Iterables;

import java.awt.event.InputEvent;
import java.util.List;
import java.util.Set;

import net.astah.dd.dc.Bounds;
import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.Point2D;
import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.notation.Shape;

import org.eclipse.emf.ecore.EObject;

/**
 * The drag tool of a shape. Released, it resolves the target element, which must belong to one of
 * its targets that isTarget accepts; the shape then moves into that element, with everything in it,
 * by the drag offset. Here the target is always the shape's own parent, so the shape just moves;
 * with an anchoring mode other than 0, targeting is turned off. While dragging it draws the shape's
 * outline at the mouse.
 */
public class ShapeToolBase extends Handle implements ConnectionTool {

  private final Target shape;
  private final Point2D firstPosition;
  private final int anchoringMode;
  private Point2D releasePosition;
  private Controller releaseController;
  private DiagramElement targetElement;

  public ShapeToolBase(Target shape, Point2D firstPosition) {
    this(shape, firstPosition, 0);
  }

  public ShapeToolBase(Target shape, Point2D firstPosition, int anchoringMode) {
    this.shape = shape;
    this.firstPosition = firstPosition;
    this.releasePosition = firstPosition;
    this.anchoringMode = anchoringMode;
    setDraggable(false);
    setMode(2);
  }

  public Target getShapeElement() {
    return shape;
  }

  protected Tool<?, ?> getShapePart() {
    return (Tool<?, ?>) getShapeElement();
  }

  /**
   * The presenter of the whole diagram.
   */
  protected Target getDefaultTarget() {
    Tool<?, ?> root = getShapePart();
    while (root.getParent() != null) {
      root = root.getParent();
    }
    return root;
  }

  protected boolean isTargetEnabled() {
    return anchoringMode == 0;
  }

  /**
   * @param controller the figure under the release point, or null
   */
  protected DiagramElement resolveTarget(Controller controller) {
    return (DiagramElement) ((EObject) getShapeElement().getElement()).eContainer();
  }

  protected void prepareConnection() {
    targetElement = resolveTarget(releaseController);
  }

  protected Iterable<Target> getTargets() {
    return List.of(getDefaultTarget(), getShapePart().getParent());
  }

  protected boolean isTarget(Target target) {
    return target != getShapeElement();
  }

  @Override
  public Controller createConnection(DiagramView view) {
    prepareConnection();
    Target target = targetElement == null ? null
        : Iterables.tryFind(getTargets(), t -> t.getElement() == targetElement && isTarget(t)).orNull();
    if (target == null) {
      return null;
    }
    Shape moved = (Shape) getShapeElement().getElement();
    double dx = releasePosition.x - firstPosition.x;
    double dy = releasePosition.y - firstPosition.y;
    view.getDiagram().execute(() -> {
      if (moved.eContainer() != targetElement) {
        ((GSNDiagramElement) targetElement).getChildElements().add((GSNDiagramElement) moved);
      }
      moveBy(moved, dx, dy);
      moved.eAllContents().forEachRemaining(content -> moveBy(content, dx, dy));
    });
    return view.findPart(moved);
  }

  private static void moveBy(EObject element, double dx, double dy) {
    if (element instanceof Shape shape) {
      Bounds bounds = shape.getBounds();
      bounds.setX(bounds.getX() + dx);
      bounds.setY(bounds.getY() + dy);
    }
  }

  @Override
  public void onDrag(Point2D position, DiagramView view) {
    Bounds bounds = ((Shape) getShapeElement().getElement()).getBounds();
    setPoints(Points.corners(new java.awt.geom.Rectangle2D.Double(bounds.getX() + position.x - firstPosition.x,
        bounds.getY() + position.y - firstPosition.y, bounds.getWidth(), bounds.getHeight())));
  }

  @Override
  public void onRelease(Point2D position, DiagramView view, Controller con, Set<?> items,
      InputEvent mouseEvent) {
    releasePosition = position;
    releaseController = con;
    createConnection(view);
    dispose();
  }

  @Override
  public void dispose() {
    setPoints(new Point2D[0]);
    releaseController = null;
  }
}
