package app.gsn.diagram;

import net.astah.dd.di.DiagramElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Presenter of a group: a dashed frame drawn around its children.
 */
public abstract class SharedGroupPresenter<E extends EObject, C extends DiagramElement> extends Tool<E, C> {

  protected SharedGroupPresenter(E element) {
    super(element);
    BodyShape frame = new BodyShape();
    frame.setModel(element);
    frame.setMode(2);
    addFigure(frame);
  }
}
