package app.gsn.diagram;

import java.awt.Shape;
import java.awt.geom.Path2D;

import net.astah.golf.geom2D.Point2D;

/**
 * A line through its points that closes from three points on; closed, it is hit inside.
 */
public class PolygonShape extends PolylineEdge {

  public PolygonShape() {
  }

  public PolygonShape(Point2D[] points) {
    setPoints(points);
  }

  @Override
  protected Shape getOutline() {
    Path2D.Double path = (Path2D.Double) super.getOutline();
    if (isClosed()) {
      path.closePath();
    }
    return path;
  }

  @Override
  protected boolean isClosed() {
    return getPoints().length > 2;
  }

  @Override
  protected boolean contains(java.awt.geom.Point2D point) {
    return isClosed() ? getOutline().contains(point) : super.contains(point);
  }
}
