package app.gsn.diagram;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.Point;
import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.Point2D;
import net.astah.golf.geom2D.Rectangle;
import net.astah.golf.geom2D.Rectangle2D;
import net.astah.notation.Edge;
import net.astah.notation.Shape;

import org.eclipse.emf.ecore.EObject;

/**
 * Presenter base: the presenter of one notation element, with its figures and the presenters of its
 * children. refreshAll runs the lifecycle: refresh (createChildren, initialize), update, the style
 * hook, the text-layout hook, the children, refreshLayout (bounds from the element, layout,
 * applyBounds; for an edge its points and labels) and the layer, ten per level of depth. An edge
 * presenter also keeps the drawing (ToolResult) that its curve style picks.
 */
public abstract class Tool<E extends EObject, C extends DiagramElement> extends Controller implements Target {

  private final List<Control> figures = new ArrayList<>();
  private List<Tool<?, ?>> parts = new ArrayList<>();
  private ToolResult toolResult;
  private Control selectionHandle;
  private Point2D[] path;

  protected Tool(E element) {
    setModel(element);
  }

  @SuppressWarnings("unchecked")
  public E getElement() {
    return (E) getModel();
  }

  public E getNotifier() {
    return getElement();
  }

  protected abstract List<? extends C> getChildren();

  protected Iterable<? extends DiagramElement> collectChildren() {
    return getChildren();
  }

  public List<Control> getFigures() {
    return figures;
  }

  public List<Tool<?, ?>> getParts() {
    return parts;
  }

  public Tool<?, ?> getParent() {
    return (Tool<?, ?>) getOwner();
  }

  public Controller getController() {
    return getOwner();
  }

  protected <T> Iterable<T> findChildren(Class<T> type) {
    return Iterables.filter(parts, type);
  }

  /**
   * Returns the presenter of the element in this presenter's tree, or null.
   */
  public Tool<?, ?> findPart(Object element) {
    if (getElement() == element) {
      return this;
    }
    for (Tool<?, ?> part : parts) {
      Tool<?, ?> found = part.findPart(element);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Override
  public void addChild(Controller figure) {
    if (!figures.contains(figure)) {
      figures.add((Control) figure);
    }
    if (figure.getOwner() == null) {
      figure.setOwner(this);
    }
  }

  public void addFigure(Controller figure) {
    addChild(figure);
  }

  public void addControl(Controller figure) {
    addFigure(figure);
  }

  /**
   * Adds the figure and hears its state changes in propertyChanged.
   */
  public void registerFigure(Controller figure) {
    addFigure(figure);
    figure.addStateListener(this::propertyChanged);
  }

  public void attachFigure(Controller figure) {
    registerFigure(figure);
  }

  public void registerControl(Controller figure) {
    registerFigure(figure);
  }

  /**
   * The presenter is highlighted while a registered figure is.
   */
  public void propertyChanged(StateEvent event) {
    setHighlighted(event.isHighlighted());
  }

  /**
   * Marks the figures too, and shows a selection handle around an element with bounds; the layout
   * puts the handle anew.
   */
  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    figures.remove(selectionHandle);
    for (Control figure : List.copyOf(figures)) {
      figure.setSelected(selected);
    }
    selectionHandle = selected && getElement() instanceof Shape shape
        ? createTextHandle(Points.toRectangle(shape.getBounds())) : null;
    if (selectionHandle != null) {
      selectionHandle.setLayer(Integer.MAX_VALUE - 1);
      addFigure(selectionHandle);
    }
  }

  public void refreshAll() {
    refresh();
    update();
    applyStyle();
    updateTextLayout();
    for (Tool<?, ?> part : parts) {
      part.refreshAll();
    }
    refreshLayout();
    int depth = 0;
    for (Tool<?, ?> parent = getParent(); parent != null; parent = parent.getParent()) {
      depth++;
    }
    setLayer(depth * 10);
  }

  protected void refresh() {
    createChildren();
    initialize();
  }

  /**
   * Keeps the presenters of children still there and has the registered presenter factory make
   * the others.
   */
  protected void createChildren() {
    List<Tool<?, ?>> next = new ArrayList<>();
    for (DiagramElement child : collectChildren()) {
      Tool<?, ?> part = Iterables.tryFind(parts, p -> p.getElement() == child).orNull();
      if (part == null) {
        part = (Tool<?, ?>) Adapters.adapt(child, DiagramEditPart.class).createEditPart(child);
      }
      if (part != null) {
        part.setOwner(this);
        next.add(part);
      }
    }
    parts = next;
  }

  /**
   * An edge gets a new drawing when it has none or its drawing does not accept the edge.
   */
  protected void initialize() {
    if (getElement() instanceof Edge edge && (toolResult == null || !toolResult.acceptsEdge(edge))) {
      if (toolResult != null) {
        figures.removeAll(toolResult.getElements());
      }
      toolResult = createEdgeTool();
      toolResult.getElements().forEach(this::registerFigure);
    }
  }

  public ToolResult createEdgeTool() {
    return new ToolSwitch(this).doSwitch(((Edge) getElement()).getCurveStyle());
  }

  public ToolResult getToolResult() {
    return toolResult;
  }

  public ToolResult getLabelLayout() {
    return getToolResult();
  }

  /**
   * A presenter is visible while its shape is.
   */
  protected void update() {
    setVisible(!(getElement() instanceof Shape shape) || shape.isVisible());
  }

  /**
   * The default style: every figure in the element's fill and line colours, and an edge's handles.
   */
  protected void applyStyle() {
    for (Control figure : figures) {
      Connections.applyFillColor(figure, getElement(), -1);
      Connections.applyLineColor(figure, getElement(), 2);
    }
    if (toolResult != null) {
      toolResult.detachHandles();
    }
  }

  /**
   * The default text layout: an edge's handles.
   */
  protected void updateTextLayout() {
    if (toolResult != null) {
      toolResult.attachHandles();
    }
  }

  public void refreshLayout() {
    layout(getBounds());
    if (toolResult != null) {
      path = edgePoints();
      toolResult.updatePoints(path);
      updateLabel();
      toolResult.refreshHandleStyle();
    }
    if (selectionHandle != null) {
      setSelected(true);
    }
  }

  protected Bounds getBounds() {
    return new ElementBoundsCalculator().calculate((DiagramElement) getElement());
  }

  protected void layout(Bounds bounds) {
    applyBounds(bounds);
  }

  protected void applyBounds(Bounds bounds) {
    for (Control figure : figures) {
      figure.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }
  }

  @Override
  public void setDepth(int depth) {
    super.setDepth(depth);
    if (toolResult != null) {
      toolResult.setLayer(depth);
    }
  }

  protected void updateLabel() {
    layoutLabels();
  }

  protected void layoutLabels() {
    placeLabels();
  }

  /**
   * Puts the edge's labels at the middle of its path, moved by the label offset of its drawing.
   */
  private void placeLabels() {
    Point2D from = path[(path.length - 1) / 2];
    Point2D to = path[path.length / 2];
    for (LabelPresentation label : findChildren(LabelPresentation.class)) {
      Bounds size = label.getBounds();
      label.layout(new Bounds((from.x + to.x) / 2 + toolResult.offset.x, (from.y + to.y) / 2 + toolResult.offset.y,
          size.getWidth(), size.getHeight()));
    }
  }

  /**
   * The path of an edge: from the source node's anchor through the waypoints to the target node's
   * anchor; with a right-angle curve, a slanted step becomes two bends at half its height.
   */
  Point2D[] edgePoints() {
    Edge edge = (Edge) getElement();
    java.awt.geom.Rectangle2D source = anchorBox(edge.getSource());
    java.awt.geom.Rectangle2D target = anchorBox(edge.getTarget());
    List<Point2D> path = new ArrayList<>();
    path.add(Points.center(source));
    path.addAll(List.of(Points.toArray(edge.getWaypoints())));
    path.add(Points.center(target));
    if (edge.getCurveStyle() != null) {
      for (int i = path.size() - 1; i > 0; i--) {
        Point2D from = path.get(i - 1);
        Point2D to = path.get(i);
        if (from.x != to.x && from.y != to.y) {
          double middle = (from.y + to.y) / 2;
          path.addAll(i, List.of(new Point2D(from.x, middle), new Point2D(to.x, middle)));
        }
      }
    }
    path.set(0, Points.chop(source, path.get(1)));
    path.set(path.size() - 1, Points.chop(target, path.get(path.size() - 2)));
    return path.toArray(Point2D[]::new);
  }

  private java.awt.geom.Rectangle2D anchorBox(DiagramElement node) {
    Rectangle2D bounds = Points.toRectangle(new ElementBoundsCalculator().calculate(node));
    Tool<?, ?> root = this;
    while (root.getParent() != null) {
      root = root.getParent();
    }
    Tool<?, ?> part = root.findPart(node);
    return part != null ? part.createAnchor(bounds).getBounds2D() : bounds;
  }

  /**
   * Returns the anchor for the ends of edges: a figure over the given bounds on the presenter's
   * first figure.
   */
  protected Control createAnchor(Rectangle2D bounds) {
    return createAnchorFor(Iterables.getFirst(figures, null), bounds);
  }

  protected Control createAnchorFor(Control body, Rectangle2D bounds) {
    Handle anchor = new Handle(Points.corners(bounds));
    anchor.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    anchor.setDraggable(false);
    anchor.setHitTarget(body);
    return anchor;
  }

  /**
   * Returns the selection handle of the presenter.
   */
  protected Control createTextHandle(Rectangle2D bounds) {
    return createHandle(new Rectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
  }

  protected Control createHandle(Rectangle bounds) {
    return createHandleFor(Iterables.getFirst(figures, null), bounds);
  }

  /**
   * A frame around the bounds that hits as the figure does; it shows grips where the figure can be
   * resized.
   */
  protected Control createHandleFor(Control figure, Rectangle2D bounds) {
    Handle handle = new Handle(Points.corners(bounds));
    handle.setHitTarget(figure);
    handle.setDraggable(figure.isResizable());
    return handle;
  }

  protected Control createBoundsHandle(Control figure, Rectangle2D bounds) {
    return createHandleFor(figure, bounds);
  }

  @Override
  public Controller getConnectionControl() {
    return createAnchor(Points.toRectangle(getBounds()));
  }

  @Override
  public Iterable<Target> getChildTargets() {
    return Iterables.filter(parts, Target.class);
  }

  @Override
  public Target getToolTipProvider() {
    return findContentLabel();
  }

  protected Target findContentLabel() {
    return getLabelEditPart();
  }

  protected Target getLabelEditPart() {
    return this;
  }

  /**
   * The drawing of an edge: its figures, its points, its handles and the offset of its labels from
   * the middle of its path.
   */
  public abstract static class ToolResult {

    protected final Tool<?, ?> tool;
    private final Point2D offset = new Point2D();

    protected ToolResult(Tool<?, ?> tool) {
      this.tool = tool;
    }

    public abstract List<Control> getElements();

    public abstract boolean acceptsEdge(Edge edge);

    public abstract void updatePoints(Point2D[] points);

    public abstract Control createSegment(List<Point> points);

    public abstract void attachHandles();

    public abstract void detachHandles();

    public abstract void refreshHandleStyle();

    public abstract void setLayer(int layer);

    /**
     * Moves the labels of the edge by the offset at once.
     */
    public void setOffset(double x, double y) {
      offset.setLocation(x, y);
      tool.placeLabels();
    }

    public void setMargin(double x, double y) {
      setOffset(x, y);
    }
  }
}
