package app.gsn.diagram;

import java.util.List;

import net.astah.dd.dc.Bounds;
import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Point2D;
import net.astah.golf.geom2D.Rectangle;

/**
 * Turns model bounds and points into geometry.
 */
final class Points {

  private Points() {
  }

  static Rectangle toRectangle(Bounds bounds) {
    return new Rectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  }

  static Point2D[] toArray(List<net.astah.dd.dc.Point> points) {
    return points.stream().map(point -> new Point2D(point.getX(), point.getY())).toArray(Point2D[]::new);
  }

  static Point2D location(Bounds bounds) {
    return new Point2D(bounds.getX(), bounds.getY());
  }

  static Point toPoint(Point2D point) {
    return new Point(point.x, point.y);
  }

  static Point2D center(java.awt.geom.Rectangle2D box) {
    return new Point2D(box.getCenterX(), box.getCenterY());
  }

  /**
   * The corners of a box, the first repeated at the end so that the line closes.
   */
  static Point2D[] corners(java.awt.geom.Rectangle2D box) {
    return new Point2D[] {new Point2D(box.getMinX(), box.getMinY()), new Point2D(box.getMaxX(), box.getMinY()),
        new Point2D(box.getMaxX(), box.getMaxY()), new Point2D(box.getMinX(), box.getMaxY()),
        new Point2D(box.getMinX(), box.getMinY())};
  }

  /**
   * Where the line from the centre of the box towards the point leaves the box; the point itself
   * when it lies inside.
   */
  static Point2D chop(java.awt.geom.Rectangle2D box, Point2D toward) {
    double dx = toward.x - box.getCenterX();
    double dy = toward.y - box.getCenterY();
    double scale = Math.min(1, Math.min(box.getWidth() / 2 / Math.abs(dx), box.getHeight() / 2 / Math.abs(dy)));
    return new Point2D(box.getCenterX() + dx * scale, box.getCenterY() + dy * scale);
  }
}
