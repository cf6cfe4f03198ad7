package app.gsn.diagram;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.Path2D;

import net.astah.golf.geom2D.Point2D;

/**
 * A figure drawn through its points: closed from three points on, a plain line for two.
 */
public class PolygonShape extends Control {

  private Point2D[] points;

  public PolygonShape() {
    this(new Point2D[0]);
  }

  public PolygonShape(Point2D[] points) {
    this.points = points;
  }

  public Point2D[] getPoints() {
    return points;
  }

  public void setPoints(Point2D[] points) {
    this.points = points;
  }

  @Override
  protected Shape getOutline() {
    Path2D.Double path = new Path2D.Double();
    for (int i = 0; i < points.length; i++) {
      if (i == 0) {
        path.moveTo(points[i].x, points[i].y);
      } else {
        path.lineTo(points[i].x, points[i].y);
      }
    }
    if (points.length > 2) {
      path.closePath();
    }
    return path;
  }

  @Override
  protected boolean contains(java.awt.geom.Point2D point) {
    return points.length > 2 ? super.contains(point)
        : new BasicStroke(8).createStrokedShape(getOutline()).contains(point);
  }
}
