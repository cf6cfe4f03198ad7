package app.gsn.diagram;

import com.google.common.collect.Iterables;

/**
 * Picks the controllers of one type out of a list of children.
 */
final class ControlFilter {

  private ControlFilter() {
  }

  static <T> Iterable<T> ofType(Iterable<?> controls, Class<T> type) {
    return Iterables.filter(controls, type);
  }
}
