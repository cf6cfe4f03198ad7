/*
 * After the base label update, sets a margin of 1 and 19 on the edge's tool result, and skips this
 * when no tool result exists yet.
 */
package app.gsn.diagram;

import net.astah.gsn.notation.GSNEdge;

public class GsnConnectedEdge extends AbstractGsnEdgePresenter {

	public GsnConnectedEdge(GSNEdge element) {
		super(element);
	}

	@Override
	protected void updateLabel() {
		super.updateLabel();
		final ToolResult result = getToolResult();
		if (result != null) {
			result.setMargin(1, 19);
		}
	}

}
