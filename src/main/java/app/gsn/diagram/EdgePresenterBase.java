package app.gsn.diagram;

import java.util.Collections;
import java.util.List;

import net.astah.golf.geom2D.Point2D;
import net.astah.golf.geom2D.Rectangle2D;
import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.gsn.notation.GSNEdge;

public class EdgePresenterBase<E extends GSNEdge> extends Tool<E, GSNDiagramElement> implements Tooled, Movable, DiagramElementSource {
  public EdgePresenterBase(E notifier) {
    super(notifier);
  }

  protected List<? extends GSNDiagramElement> getChildren() {
    E edge = this.getNotifier();
    return edge != null ? edge.getChildElements() : Collections.emptyList();
  }

  @Override
  public void propertyChanged(StateEvent event) {
    super.propertyChanged(event);

    // Selection state is mirrored only while the edge is selectable, and only when the event state
    // differs from isSelected.
    if (isSelectable()) {
      boolean state = event.isSelected();
      if (isSelected() != state) {
        setSelected(state);
      }
    }
  }

  @Override
  public void refreshAll() {
    // Selection is re-enabled on the edge and every polyline child before the base refresh runs.
    setSelectable(true);
    getFigures().stream().filter(child -> child instanceof PolylineEdge).forEach(child -> child.setSelectable(true));
    super.refreshAll();
  }

  public DragHandle createPointHandle(Point2D screenPoint) {
    return new EdgeHandle(this, screenPoint, EdgeHandle.EdgeHandleKind.SOURCE);

  }

  /**
   * A target handle is made when the point is outside the source end's square and either outside
   * the target end's square or the edge is selected. This method expects a polyline child.
   */
  public DragHandle createTargetHandle(Point2D screenPoint) {
    PolylineEdge polyline = findPolyline();
    if (!isNearPoint(polyline.getPoints()[0], screenPoint) && (!isNearPoint(polyline.getPoints()[polyline.getPoints().length - 1], screenPoint) || this.isSelected())) {
      return new EdgeHandle(this, screenPoint, EdgeHandle.EdgeHandleKind.TARGET);
    }
    return null;
  }

  private PolylineEdge findPolyline() {
    return getFigures().stream().filter(PolylineEdge.class::isInstance).map(PolylineEdge.class::cast).findFirst().orElse(null);
  }

  // true when p lies in the 10x10 square centered on p0
  private boolean isNearPoint(Point2D p0, Point2D p) {
    return new Rectangle2D(p0.x - 5, p0.y - 5, 10, 10).contains(p);
  }

  @Override
  public GSNDiagramElement getDiagramElement() {
    return super.getNotifier();
  }
}
