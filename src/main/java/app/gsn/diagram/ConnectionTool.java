package app.gsn.diagram;

/**
 * A drag tool that connects what it drags to a target element when released.
 */
public interface ConnectionTool extends DragHandle {

  /**
   * Makes the change in the model and returns the presenter that shows its result, or null when
   * the target refuses.
   */
  Controller createConnection(DiagramView view);
}
