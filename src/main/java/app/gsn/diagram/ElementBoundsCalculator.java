package app.gsn.diagram;

import java.awt.geom.Rectangle2D;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.Point;
import net.astah.dd.di.DiagramElement;
import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.notation.Edge;
import net.astah.notation.Shape;

/**
 * The bounds of one diagram element: a shape's own bounds, the box around an edge's two ends and its
 * waypoints, or the box with a margin around the children of any other element.
 */
public class ElementBoundsCalculator {

  public Bounds calculate(DiagramElement element) {
    if (element instanceof Shape shape) {
      return shape.getBounds();
    }
    if (element instanceof Edge edge) {
      Rectangle2D box = Points.toRectangle(calculate(edge.getSource()))
          .createUnion(Points.toRectangle(calculate(edge.getTarget())));
      for (Point point : edge.getWaypoints()) {
        box.add(point.getX(), point.getY());
      }
      return new Bounds(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }
    return new BoundsCalculator().calculate(((GSNDiagramElement) element).getChildElements(), true);
  }
}
