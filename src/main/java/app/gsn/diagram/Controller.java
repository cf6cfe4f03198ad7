package app.gsn.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of presenters and figures: the model shown, the owner one level up, the layer and the
 * visible, selectable, selected and highlighted states. Selection spreads to linked controllers, and
 * every change of selection or highlight is reported to the state listeners.
 */
public abstract class Controller {

  private Object model;
  private Controller owner;
  private int layer;
  private boolean visible = true;
  private boolean selectable = true;
  private boolean selected;
  private boolean highlighted;
  private final List<Controller> links = new ArrayList<>();
  private final List<StateListener> listeners = new ArrayList<>();

  public abstract void addChild(Controller child);

  public Object getModel() {
    return model;
  }

  public void setModel(Object model) {
    this.model = model;
  }

  public Controller getOwner() {
    return owner;
  }

  public void setOwner(Controller owner) {
    this.owner = owner;
  }

  public int getLayer() {
    return layer;
  }

  public void setLayer(int layer) {
    setDepth(layer);
  }

  public void setDepth(int depth) {
    this.layer = depth;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  public boolean isSelected() {
    return selected;
  }

  /**
   * A controller that is not selectable is never selected; linked controllers follow the change.
   */
  public void setSelected(boolean selected) {
    if (this.selected == selected || selected && !isSelectable()) {
      return;
    }
    this.selected = selected;
    fireStateChanged();
    for (Controller link : links) {
      link.setSelected(selected);
    }
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public void setHighlighted(boolean highlighted) {
    if (this.highlighted != highlighted) {
      this.highlighted = highlighted;
      fireStateChanged();
    }
  }

  public void addLink(Controller link) {
    links.add(link);
  }

  public void link(Controller link) {
    addLink(link);
  }

  public void addStateListener(StateListener listener) {
    listeners.add(listener);
  }

  private void fireStateChanged() {
    StateEvent event = new StateEvent(this, selected, highlighted);
    for (StateListener listener : List.copyOf(listeners)) {
      listener.onStateChanged(event);
    }
  }
}
