/*
 * Draws an open polyline through a point array, hit-tests it with a widened stroke, and in display
 * mode 3 adds a filled arrow head at the last point.
 */
package app.gsn.diagram;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Path2D;

import net.astah.golf.geom2D.Point2D;

/**
 * An open line through its points, hit within a few units of the line; display mode 3 ends it with
 * an arrow head.
 */
public class PolylineEdge extends Control {

  private static final double ARROW = 10;

  private Point2D[] points = new Point2D[0];

  public Point2D[] getPoints() {
    return points;
  }

  /**
   * The array is stored as given, not copied, so later changes to it by the caller show at the
   * next paint.
   */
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
    return path;
  }

  @Override
  protected boolean contains(java.awt.geom.Point2D point) {
    // An 8-unit stroke around the path accepts points up to 4 units either side of the line.
    return new BasicStroke(8).createStrokedShape(getOutline()).contains(point);
  }

  @Override
  protected boolean isClosed() {
    return false;
  }

  @Override
  public void paint(Graphics2D g) {
    super.paint(g);
    // At least two points are needed to give the last segment a direction.
    if (isVisible() && getDisplayMode() == 3 && points.length > 1) {
      Point2D tip = points[points.length - 1];
      Point2D from = points[points.length - 2];
      double angle = Math.atan2(tip.y - from.y, tip.x - from.x);
      Path2D.Double head = new Path2D.Double();
      head.moveTo(tip.x, tip.y);
      // Wings sit 10 units back from the tip at ±0.4 rad from the segment; for a segment from
      // (0,0) to (10,0) they land near (0.79, 3.89) and (0.79, -3.89).
      head.lineTo(tip.x - ARROW * Math.cos(angle - 0.4), tip.y - ARROW * Math.sin(angle - 0.4));
      head.lineTo(tip.x - ARROW * Math.cos(angle + 0.4), tip.y - ARROW * Math.sin(angle + 0.4));
      head.closePath();
      g.setColor(getStyle());
      g.fill(head);
    }
  }
}
