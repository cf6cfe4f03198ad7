package app.gsn.diagram;

import java.awt.Graphics2D;

import net.astah.golf.geom2D.Point2D;

/**
 * A line through points that a presenter hands out: a piece of an edge, a selection frame or the
 * feedback of a drag; a draggable handle shows a grip at each point.
 */
public class Handle extends PolylineEdge {

  private static final int GRIP = 6;

  private boolean draggable = true;

  public Handle() {
  }

  public Handle(Point2D[] points) {
    setPoints(points);
  }

  public void setDraggable(boolean draggable) {
    this.draggable = draggable;
  }

  @Override
  public void paint(Graphics2D g) {
    super.paint(g);
    if (isVisible() && draggable) {
      g.setColor(getStyle());
      for (Point2D point : getPoints()) {
        g.fillRect((int) point.x - GRIP / 2, (int) point.y - GRIP / 2, GRIP, GRIP);
      }
    }
  }
}
