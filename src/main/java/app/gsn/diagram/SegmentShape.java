package app.gsn.diagram;

/**
 * A piece of an edge drawn as drag feedback: a dashed line with its child figures.
 */
public class SegmentShape extends PolylineEdge {

  public SegmentShape() {
    setMode(2);
  }
}
