package app.gsn.diagram;

import net.astah.golf.geom2D.Point2D;

/**
 * A node presenter that also hands out its drag tool with an anchoring mode.
 */
public interface Handled {

  ConnectionTool createIndexedTool(Point2D firstPosition, int anchoringMode);
}
