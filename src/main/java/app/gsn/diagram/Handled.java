package app.gsn.diagram;

import net.astah.golf.geom2D.Point2D;

/**
 * A node presenter that hands out drag tools, plain or with an anchoring mode.
 */
public interface Handled {

  ConnectionTool createTool(Point2D firstPosition);

  ConnectionTool createIndexedTool(Point2D firstPosition, int anchoringMode);
}
