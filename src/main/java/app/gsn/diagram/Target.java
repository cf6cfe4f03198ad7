package app.gsn.diagram;

import org.eclipse.emf.common.notify.Notifier;

/**
 * A presenter seen as the target of a tool: its element, the figure a connection to it is drawn
 * with, its child targets and the presenter that gives its tooltip.
 */
public interface Target {

  Notifier getElement();

  Controller getConnectionControl();

  Iterable<Target> getChildTargets();

  Target getToolTipProvider();
}
