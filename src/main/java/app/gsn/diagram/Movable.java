package app.gsn.diagram;

import net.astah.golf.geom2D.Point2D;

/**
 * A presenter whose target end can be dragged; it gives no handle where the press does not allow
 * one.
 */
public interface Movable {

  DragHandle createTargetHandle(Point2D point);
}
