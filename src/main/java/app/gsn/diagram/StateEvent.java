package app.gsn.diagram;

import java.util.EventObject;

/**
 * The selection and highlight state of a controller after it changed.
 */
public class StateEvent extends EventObject {

  private final boolean selected;
  private final boolean highlighted;

  public StateEvent(Controller source, boolean selected, boolean highlighted) {
    super(source);
    this.selected = selected;
    this.highlighted = highlighted;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isHighlighted() {
    return highlighted;
  }
}
