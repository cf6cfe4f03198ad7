/*
 * The view builds its top presenter by adapting the diagram model to DiagramEditPart and registers
 * itself as that presenter's view, so changes run through the presenter refresh it. Mouse input
 * reaches press, drag, release, hover and edit, which share state across calls: the selection, the
 * hovered figure, the active handle, the presenter being dragged, whether a drag happened and the
 * open editor. A press must come before drag and release mean anything, because only press sets
 * the handle. refresh reruns the presenter lifecycle and derives the preferred size from the
 * diagram bounds.
 */
package app.gsn.diagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;

import net.astah.dd.dc.Bounds;
import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Point2D;
import net.astah.golf.widget.Widget;
import net.astah.gsn.model.GSNElement;
import net.astah.gsn.notation.GSNDiagram;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertySource;

/**
 * Shows a diagram through the presenters that the registered presenter factory makes, painting
 * every figure in layer order, and turns the mouse into their work: a press selects and then takes
 * the handle the presenter gives (with Shift, a node's tool with anchoring mode 1), a drag and
 * release run the handle, hovering highlights, and a double click edits a label.
 */
public class DiagramView extends JComponent implements Widget {

  /**
   * Space added beyond the bottom-right corner of the diagram bounds when sizing the view.
   */
  private static final int MARGIN = 40;

  private final GsnDiagramPresentation diagram;
  private Tool<?, ?> selection;
  private Control hovered;
  private DragHandle handle;
  private Tool<?, ?> dragged;
  private boolean moved;
  private JTextField editor;

  public DiagramView(GSNDiagram model) {
    // Needs the adapter factory to serve DiagramEditPart and return a GsnDiagramPresentation;
    // otherwise construction throws.
    diagram = (GsnDiagramPresentation) Adapters.adapt(model, DiagramEditPart.class).createEditPart(model);
    // A null owner marks the diagram as the top of the presenter tree.
    diagram.configure(this, null);
    setLayout(null);
    setBackground(Color.WHITE);
    setOpaque(true);
    ToolTipManager.sharedInstance().registerComponent(this);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        press(toPoint(e), e.isShiftDown());
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        drag(toPoint(e));
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        release(toPoint(e), e);
      }

      @Override
      public void mouseMoved(MouseEvent e) {
        hover(toPoint(e));
      }

      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          edit(toPoint(e));
        }
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
    // Runs once here so the presenters and the preferred size exist before the first paint.
    refresh();
  }

  private static Point2D toPoint(MouseEvent e) {
    return new Point2D(e.getX(), e.getY());
  }

  public GsnDiagramPresentation getDiagram() {
    return diagram;
  }

  public Tool<?, ?> findPart(Object element) {
    return diagram.findPart(element);
  }

  /**
   * Runs the presenters' lifecycle again after a change of the model and repaints.
   */
  public void refresh() {
    diagram.refreshAll();
    Bounds bounds = diagram.getBounds();
    // For example, bounds at x 10 with width 200 give a preferred width of 10 + 200 + 40 = 250.
    setPreferredSize(new Dimension((int) (bounds.getX() + bounds.getWidth()) + MARGIN,
        (int) (bounds.getY() + bounds.getHeight()) + MARGIN));
    revalidate();
    repaint();
  }

  /**
   * Every figure of the presenter tree, children after their parent, in layer order.
   */
  List<Control> getControls() {
    List<Control> controls = new ArrayList<>();
    collect(diagram, controls);
    // List.sort is stable, so figures on the same layer keep tree order: parents before children,
    // and a presenter's figures before those of its sub-presenters.
    controls.sort(Comparator.comparingInt(Control::getLayer));
    return controls;
  }

  private static void collect(Tool<?, ?> part, List<Control> controls) {
    part.getFigures().forEach(figure -> collectFigure(figure, controls));
    part.getParts().forEach(child -> collect(child, controls));
  }

  private static void collectFigure(Controller figure, List<Control> controls) {
    controls.add((Control) figure);
    ((Control) figure).getChildren().forEach(child -> collectFigure(child, controls));
  }

  /**
   * Returns what a click at the point hits, leaving out the figures of presenters that cannot be
   * selected, such as the diagram, and those of one presenter's tree.
   */
  Control hit(Point2D point, Tool<?, ?> excluded) {
    List<Control> controls = getControls();
    // Walks backwards, so the figure painted last, which is the topmost, wins.
    for (int i = controls.size() - 1; i >= 0; i--) {
      Control control = controls.get(i);
      if (control.hits(point) && Targets.findOwner(control, Tool.class).isSelectable()
          && (excluded == null || !Targets.isWithin(control, excluded))) {
        // Returns the figure's hit target, which may be a different figure from the one under the
        // point.
        return control.getHitTarget();
      }
    }
    return null;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    for (Control control : getControls()) {
      // Gives each figure the widget its invalidate calls repaint.
      control.setWidget(this);
      control.paint(g);
    }
    // A handle that is itself a figure is drag feedback outside the presenter tree, painted on top
    // of everything.
    if (handle instanceof Control feedback) {
      List<Control> figures = new ArrayList<>();
      collectFigure(feedback, figures);
      figures.forEach(figure -> figure.paint(g));
    }
    g.dispose();
  }

  void press(Point2D point, boolean indexed) {
    closeEditor();
    Control figure = hit(point, null);
    Tool<?, ?> part = Targets.findOwner(figure, Tool.class);
    select(part, point);
    // The handle and the moved flag are reset on every press, so a plain click never reaches
    // release handling.
    handle = null;
    moved = false;
    // The pressed presenter is left out of the release hit test, so a drag never targets itself.
    dragged = part;
    // Handles start only on a movable figure; otherwise the press only selects.
    if (figure != null && figure.isMovable()) {
      if (part instanceof Movable movable) {
        handle = movable.createTargetHandle(point);
      }
      // The target handle takes priority. With Shift held on a Handled part, a null indexed tool
      // leaves no handle, because the point handle is tried only in the else branch.
      if (handle == null && indexed && part instanceof Handled handled) {
        handle = handled.createIndexedTool(point, 1);
      } else if (handle == null && part instanceof Tooled tooled) {
        handle = tooled.createPointHandle(point);
      }
      if (handle instanceof ShapeToolBase tool) {
        // A shape tool drags the shape element it works on, which is then excluded instead of the
        // pressed presenter.
        dragged = (Tool<?, ?>) tool.getShapeElement();
      }
    }
  }

  private void select(Tool<?, ?> part, Point2D point) {
    if (selection != null) {
      selection.setSelected(false);
    }
    selection = null;
    if (part instanceof ModuleEditPart module) {
      // A module is selected only by a press on its tab; a press elsewhere on it leaves nothing
      // selected.
      if (module.isOnTab(new Point(point.x, point.y))) {
        module.select();
        selection = module;
      }
    } else if (part != null && part.isSelectable()) {
      part.setSelected(true);
      selection = part;
    }
    repaint();
  }

  void drag(Point2D point) {
    if (handle != null) {
      moved = true;
      handle.onDrag(point, this);
      repaint();
    }
  }

  void release(Point2D point, java.awt.event.InputEvent event) {
    if (handle != null && moved) {
      DragHandle released = handle;
      // The handle is cleared before the callback, so a repaint during the callback no longer
      // draws its feedback.
      handle = null;
      // The drop target is whatever lies under the point outside the dragged presenter's tree; the
      // selection is passed as a set of zero or one presenter.
      released.onRelease(point, this, hit(point, dragged), selection == null ? Set.of() : Set.of(selection), event);
    }
    handle = null;
    repaint();
  }

  void hover(Point2D point) {
    Control figure = hit(point, null);
    // The highlight changes and the view repaints only when the figure under the pointer changes,
    // not on every move.
    if (figure != hovered) {
      if (hovered != null) {
        hovered.setHighlighted(false);
      }
      hovered = figure;
      if (figure != null) {
        figure.setHighlighted(true);
      }
      repaint();
    }
  }

  @Override
  public String getToolTipText(MouseEvent e) {
    Tool<?, ?> part = Targets.findOwner(hit(toPoint(e), null), Tool.class);
    if (part == null || !(part.getToolTipProvider() instanceof Tool<?, ?> provider)) {
      return null;
    }
    for (Control figure : provider.getFigures()) {
      // The first text figure with a non-empty tooltip among the provider's figures supplies the
      // tip.
      if (figure instanceof TextFigure text && text.getTooltip() != null && !text.getTooltip().isEmpty()) {
        return text.getTooltip();
      }
    }
    return null;
  }

  /**
   * Opens a text field over the label hit, or over the content label of the shape hit, when that
   * label is editable and enabled.
   */
  void edit(Point2D point) {
    Tool<?, ?> part = Targets.findOwner(hit(point, null), Tool.class);
    // Hitting a shape edits its content label; hitting a label edits that label itself.
    Target target = part instanceof LabelPresentation ? part : part != null ? part.findContentLabel() : null;
    if (!(target instanceof LabelPresentation label) || !label.textFigure.isEditable()
        || !label.textFigure.isEnabled()) {
      return;
    }
    TextFigure text = label.textFigure;
    editor = new JTextField(text.getText());
    // Placed over the label, at least 80 pixels wide and 24 high.
    editor.setBounds((int) text.getX(), (int) text.getY(), (int) Math.max(text.getWidth(), 80), 24);
    // Enter commits the text; Escape below closes the editor without committing.
    editor.addActionListener(e -> commit(label, editor.getText()));
    editor.registerKeyboardAction(e -> closeEditor(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), WHEN_FOCUSED);
    add(editor);
    editor.selectAll();
    editor.requestFocusInWindow();
    repaint();
  }

  /**
   * Sets the label's feature on its first owner that has one, through the owner's property
   * descriptor, which runs the change in the owner's editing domain when there is one.
   */
  void commit(LabelPresentation label, String text) {
    closeEditor();
    // Stops at the first owner that has a feature; if no owner has one, the editor closes and
    // nothing changes.
    for (GSNElement owner : label.getNotifier().getSemanticElements()) {
      EStructuralFeature feature = label.getFeature(owner);
      if (feature != null) {
        Adapters.adapt(owner, IItemPropertySource.class).getPropertyDescriptor(owner, feature)
            .setPropertyValue(owner, text);
        refresh();
        return;
      }
    }
  }

  private void closeEditor() {
    if (editor != null) {
      // A press anywhere also closes the editor, discarding any text that was not committed.
      remove(editor);
      editor = null;
      repaint();
    }
  }
}
