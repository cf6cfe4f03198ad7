package app.gsn.diagram;

/**
 * Hears the selection and highlight changes of a controller.
 */
public interface StateListener {

  void onStateChanged(StateEvent event);
}
