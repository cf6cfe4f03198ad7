package app.gsn.diagram;

/**
 * Walks from a figure or presenter up through its owners.
 */
final class Targets {

  private Targets() {
  }

  /**
   * Returns the controller itself or its nearest owner of the type, or null.
   */
  static <T> T findOwner(Controller controller, Class<T> type) {
    for (Controller owner = controller; owner != null; owner = owner.getOwner()) {
      if (type.isInstance(owner)) {
        return type.cast(owner);
      }
    }
    return null;
  }

  /**
   * A shape can be connected to a target that is neither the shape itself nor inside it.
   */
  static boolean isConnectable(Controller target, AbstractGsnShape shape) {
    return !isWithin(target, shape);
  }

  /**
   * Whether the controller is the given one or lies below it.
   */
  static boolean isWithin(Controller controller, Controller top) {
    for (Controller owner = controller; owner != null; owner = owner.getOwner()) {
      if (owner == top) {
        return true;
      }
    }
    return false;
  }
}
