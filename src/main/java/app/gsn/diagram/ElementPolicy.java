package app.gsn.diagram;

import net.astah.dd.di.DiagramElement;

/**
 * Decides whether a diagram element is enabled for editing.
 */
public interface ElementPolicy {

  boolean isEnabled(DiagramElement element);
}
