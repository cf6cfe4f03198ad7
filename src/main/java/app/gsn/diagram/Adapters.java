package app.gsn.diagram;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Finds the adapter of a type for a model object: one it already has, or one made by the adapter
 * factories registered with its resource set.
 */
final class Adapters {

  private Adapters() {
  }

  /**
   * Returns null when no adapter of the type is to be had.
   */
  static <T> T adapt(Object object, Class<T> type) {
    Object adapter = EcoreUtil.getRegisteredAdapter((EObject) object, type);
    return type.isInstance(adapter) ? type.cast(adapter) : null;
  }
}
