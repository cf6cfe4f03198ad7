/*
 * After the base class lays out labels, moves the label layout result, when there is one, to
 * offset (1, 18).
 */
package app.gsn.diagram;

import net.astah.gsn.notation.GSNEdge;

public class ConnectorLabelPresentation extends AbstractGsnEdgePresenter {
  public ConnectorLabelPresentation(GSNEdge shape) {
    super(shape);
  }

  @Override
  protected void layoutLabels() {
    super.layoutLabels();
    Tool.ToolResult labelHandle = getLabelLayout();
    if (labelHandle != null) {
      labelHandle.setOffset(1, 18);
    }
  }
}
