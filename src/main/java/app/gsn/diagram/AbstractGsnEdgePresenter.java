/*
 * Builds the edge tool for a GSN edge and reports the edge's marker as an extra child element.
 * createEdgeTool dispatches on the edge's curve style. For right-angle curves, an edge with a
 * marker gets a GsnEdgeWithHandle, and one without a marker gets a plain EdgePresenter that also
 * accepts marker-carrying edges.
 */
package app.gsn.diagram;

import com.google.common.collect.Iterables;

import java.util.Collections;

import net.astah.dd.di.DiagramElement;
import net.astah.gsn.notation.GSNEdge;
import net.astah.notation.Edge;
import net.astah.notation.RightAngleCurve;

public abstract class AbstractGsnEdgePresenter extends EdgePresenterBase<GSNEdge> {

	public AbstractGsnEdgePresenter(GSNEdge element) {
		super(element);
	}

	public ToolResult createEdgeTool() {
		return new ToolSwitch(this) {
			@Override
			public ToolResult caseRightAngleCurve(RightAngleCurve curve) {
				if (hasMarker())
					return new GsnEdgeWithHandle((Edge) tool.getElement(), tool);
				return new EdgePresenter((Edge) tool.getElement(), tool) {
					@Override
					public boolean acceptsEdge(Edge edge) {
						// The marker test is ORed in, so an edge the base rejects is still
						// accepted when it carries a marker; it can never turn an acceptance into
						// a rejection.
						boolean accepted = super.acceptsEdge(edge);
						if (edge instanceof GSNEdge gsnEdge) {
							accepted |= gsnEdge.getMarker() != null;
						}
						return accepted;
					}
				};
			};
		}.doSwitch(getElement().getCurveStyle());
	}

	protected boolean hasMarker() {
		return getElement().getMarker() != null;
	}

	@Override
	protected Iterable<? extends DiagramElement> collectChildren() {
		Iterable<? extends DiagramElement> collectChildren = super.collectChildren();
		if (hasMarker()) {
			collectChildren = Iterables.concat(collectChildren,
					Collections.singleton(getElement().getMarker()));
		}
		return collectChildren;
	}

}
