package app.gsn.diagram;

import java.awt.event.InputEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.astah.dd.dc.Point;
import net.astah.golf.geom2D.Point2D;
import net.astah.notation.Edge;

/**
 * The handle of an edge's source or target end: dragged, it shows the edge's segment to the mouse;
 * released on a node, it reconnects that end of the edge to the node, and elsewhere it changes
 * nothing. It shows a grip where it was taken.
 */
public class EdgeHandle extends Handle implements DragHandle {

  public enum EdgeHandleKind {
    SOURCE, TARGET
  }

  private final EdgePresenterBase<?> edge;
  private final EdgeHandleKind kind;

  public EdgeHandle(EdgePresenterBase<?> edge, Point2D screenPoint, EdgeHandleKind kind) {
    super(new Point2D[] {screenPoint});
    this.edge = edge;
    this.kind = kind;
  }

  @Override
  public void onDrag(Point2D position, DiagramView view) {
    Point2D[] path = edge.edgePoints();
    path[kind == EdgeHandleKind.SOURCE ? 0 : path.length - 1] = position;
    List<Point> points = Arrays.stream(path).map(point -> new Point(point.x, point.y)).toList();
    getChildren().clear();
    addChild(edge.getToolResult().createSegment(points));
  }

  @Override
  public void onRelease(Point2D position, DiagramView view, Controller con, Set<?> items,
      InputEvent mouseEvent) {
    AbstractGsnShape node = Targets.findOwner(con, AbstractGsnShape.class);
    if (node != null) {
      Edge element = edge.getElement();
      view.getDiagram().execute(() -> {
        if (kind == EdgeHandleKind.SOURCE) {
          element.setSource(node.getElement());
        } else {
          element.setTarget(node.getElement());
        }
      });
    }
    dispose();
  }

  @Override
  public void dispose() {
    getChildren().clear();
  }
}
