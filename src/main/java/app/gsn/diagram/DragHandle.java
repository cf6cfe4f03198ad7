package app.gsn.diagram;

import java.awt.event.InputEvent;
import java.util.Set;

import net.astah.golf.geom2D.Point2D;

/**
 * What a mouse drag in the view runs: told of each move and of the release, then disposed.
 */
public interface DragHandle {

  void onDrag(Point2D position, DiagramView view);

  /**
   * @param con   the figure under the release point, or null
   * @param items the selected presenters
   */
  void onRelease(Point2D position, DiagramView view, Controller con, Set<?> items, InputEvent mouseEvent);

  void dispose();
}
