package app.gsn.diagram;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * The adapter the presenter factory hands out: it makes presenters through its creator.
 */
public class EditPartAdapter extends AdapterImpl implements DiagramEditPart {

  private final BaseEditPartCreator<Controller> creator;

  public EditPartAdapter(BaseEditPartCreator<Controller> creator) {
    this.creator = creator;
  }

  @Override
  public Controller createEditPart(Notifier element) {
    return creator.create(element);
  }

  @Override
  public boolean isAdapterForType(Object type) {
    return type == DiagramEditPart.class;
  }
}
