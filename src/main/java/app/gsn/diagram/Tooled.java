package app.gsn.diagram;

import net.astah.golf.geom2D.Point2D;

/**
 * A presenter that hands out a handle when the mouse is pressed on it.
 */
public interface Tooled {

  DragHandle createPointHandle(Point2D point);
}
