package app.gsn.diagram;

import net.astah.notation.Edge;
import net.astah.notation.RightAngleCurve;

/**
 * Picks the drawing of an edge presenter from its curve style; an edge without a right-angle curve,
 * and any case left to this class, is drawn by a plain edge presenter.
 */
public class ToolSwitch {

  protected final Tool<?, ?> tool;

  public ToolSwitch(Tool<?, ?> tool) {
    this.tool = tool;
  }

  public Tool.ToolResult doSwitch(Object curveStyle) {
    return curveStyle instanceof RightAngleCurve curve ? caseRightAngleCurve(curve) : defaultCase();
  }

  public Tool.ToolResult caseRightAngleCurve(RightAngleCurve curve) {
    return defaultCase();
  }

  public Tool.ToolResult defaultCase() {
    return new EdgePresenter((Edge) tool.getElement(), tool);
  }
}
