package app.gsn.diagram;

import org.eclipse.emf.common.notify.Notifier;

/**
 * The adapter type that makes the presenter of a notation element.
 */
public interface DiagramEditPart {

  /**
   * Returns the presenter of the element, or null when no presenter serves it.
   */
  Controller createEditPart(Notifier element);
}
