package app.gsn.diagram;

import java.awt.Color;
import java.util.List;

import net.astah.dd.dc.Point;
import net.astah.golf.geom2D.Point2D;
import net.astah.notation.Edge;

/**
 * The plain drawing of an edge: the edge line with an arrow head and a wider highlight line behind
 * it that shows while the edge line is highlighted.
 */
public class EdgePresenter extends Tool.ToolResult implements StateListener {

  private static final Color HIGHLIGHT = new Color(255, 153, 0, 120);

  protected final PolylineEdge edgeShape = new PolylineEdge();
  protected final PolylineEdge highlightLine = new PolylineEdge();

  private final Object curveStyle;

  public EdgePresenter(Edge element, Tool<?, ?> edgeTool) {
    super(edgeTool);
    curveStyle = element.getCurveStyle();
    edgeShape.setModel(element);
    edgeShape.setDisplayMode((byte) 3);
    highlightLine.setModel(element);
    highlightLine.setLineWidth(7);
    highlightLine.setVisible(false);
    highlightLine.setHittable(false);
    edgeShape.addStateListener(this);
    highlightLine.addStateListener(this);
  }

  @Override
  public List<Control> getElements() {
    return List.of(edgeShape, highlightLine);
  }

  /**
   * Accepts the edge while its curve style is the one this drawing was made for.
   */
  @Override
  public boolean acceptsEdge(Edge edge) {
    return edge.getCurveStyle() == curveStyle;
  }

  @Override
  public void updatePoints(Point2D[] points) {
    highlightLine.setPoints(points);
    applyPoints(edgeShape, points);
  }

  protected void applyPoints(PolylineEdge shape, Point2D[] points) {
    shape.setPoints(points);
  }

  /**
   * A dashed line through the points, shown while an end of the edge is dragged.
   */
  @Override
  public Control createSegment(List<Point> points) {
    SegmentShape segment = new SegmentShape();
    applyPoints(segment, Points.toArray(points));
    segment.setDisplayMode((byte) 3);
    return segment;
  }

  @Override
  public void attachHandles() {
    Connections.applyTextLayout(edgeShape, edgeShape.getModel(), 1);
  }

  @Override
  public void detachHandles() {
    Connections.applyLineColor(edgeShape, edgeShape.getModel(), 2);
  }

  @Override
  public void refreshHandleStyle() {
    highlightLine.setStyle(new HandleStyle(HIGHLIGHT));
  }

  @Override
  public void setLayer(int layer) {
    edgeShape.setLayer(layer);
    highlightLine.setLayer(layer - 1);
  }

  @Override
  public void onStateChanged(StateEvent event) {
    if (event.getSource() == edgeShape || event.getSource() == highlightLine) {
      highlightLine.setVisible(event.isHighlighted());
      highlightLine.setEnabled(event.isHighlighted());
      highlightLine.setEmphasized(event.isHighlighted());
    }
  }
}
