package app.gsn.diagram;

import java.util.ArrayList;
import java.util.List;

import net.astah.dd.dc.Bounds;
import net.astah.dd.di.DiagramElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Presenter of a whole diagram: its bounds come from computeBounds over its children, and the
 * figures on its canvas fill them. It runs model changes, in its editing domain when it has one,
 * and then refreshes the view it is configured with.
 */
public abstract class DiagramPresentation<E extends EObject, C extends DiagramElement> extends Tool<E, C> {

  protected final Control canvas = new Control();

  private TransactionalEditingDomain editingDomain;
  private DiagramView view;

  protected DiagramPresentation(E diagram) {
    super(diagram);
    canvas.setLineWidth(0);
    addFigure(canvas);
  }

  public void setEditingDomain(TransactionalEditingDomain editingDomain) {
    this.editingDomain = editingDomain;
  }

  /**
   * Sets the view that shows the diagram and the presenter that owns it; both are null until the
   * diagram is shown.
   */
  public void configure(DiagramView view, Controller owner) {
    this.view = view;
    setOwner(owner);
  }

  protected abstract Bounds computeBounds(List<DiagramElement> elements);

  /**
   * Removes the figures of the canvas; a subclass then makes them anew.
   */
  public void recreateFrame() {
    canvas.getChildren().clear();
  }

  @Override
  protected void refresh() {
    super.refresh();
    recreateFrame();
  }

  @Override
  protected Bounds getBounds() {
    return computeBounds(new ArrayList<>(getChildren()));
  }

  @Override
  protected void applyBounds(Bounds bounds) {
    super.applyBounds(bounds);
    for (Controller figure : canvas.getChildren()) {
      ((Control) figure).setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }
  }

  void execute(Runnable change) {
    if (editingDomain == null) {
      change.run();
    } else {
      editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
        @Override
        protected void doExecute() {
          change.run();
        }
      });
    }
    view.refresh();
  }
}
