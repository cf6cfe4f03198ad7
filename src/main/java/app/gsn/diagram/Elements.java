package app.gsn.diagram;

import com.google.common.collect.Iterables;

import net.astah.dd.di.DiagramElement;

/**
 * Looks up the model elements that a diagram element shows.
 */
final class Elements {

  private Elements() {
  }

  /**
   * Returns the first model element of the type, or null.
   */
  static <T> T findModelElement(DiagramElement element, Class<T> type) {
    return Iterables.getFirst(Iterables.filter(element.getModelElements(), type), null);
  }

  static boolean hasModelElement(DiagramElement element, Class<?> type) {
    return findModelElement(element, type) != null;
  }

  static boolean isModelElementOf(DiagramElement element, Class<?> type) {
    return hasModelElement(element, type);
  }
}
