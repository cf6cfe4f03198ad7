/*
 * Presents a marker-carrying edge whose point list EdgeSplitter cuts into pieces. The first piece
 * is drawn as a handle and the last as the edge shape, while a highlight line follows the whole
 * path. The handle and edge shape are linked both ways and share a listener that copies highlight
 * state from one to the other. State events from either of them, or from the highlight line, show
 * or hide the highlight line.
 */
package app.gsn.diagram;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.astah.dd.dc.Point;
import net.astah.golf.geom2D.Point2D;
import net.astah.golf.widget.Widget;
import net.astah.gsn.notation.GSNEdge;
import net.astah.gsn.notation.provider.EdgeSplitter;
import net.astah.notation.Edge;

public class GsnEdgeWithHandle extends EdgePresenter {

	protected Handle handle = new Handle();

	public GsnEdgeWithHandle(Edge element, Tool<?,?> edgeTool) {
		super(element, edgeTool);
		handle.setDraggable(false);
		handle.setModel(element);
		handle.setFlags(9);
		handle.addLink(handle);
		handle.addLink(edgeShape);
		handle.addLink(edgeTool);
		handle.setEnabled(true);
		handle.setHittable(true);
		handle.setZOrder(0);
		handle.setHighlighted(edgeTool.isHighlighted());
		handle.setDisplayMode((byte) 2);
		edgeShape.addLink(handle);
		edgeShape.setZOrder(0);
		
		ConnectionListener connListener = new ConnectionListener();
		handle.addStateListener(connListener);
		edgeShape.addStateListener(connListener);
	}
	
	@Override
	public List<Control> getElements() {
		final List<Control> elements = new ArrayList<Control>(super.getElements());
		elements.add(handle);
		return elements;
	}

	public Control createSegment(List<Point> points) {
		// If the split yields a single array, first and last are that same array, so the handle
		// and the segment get the same points.
		final List<Point2D[]> split = splitPoints(Points.toArray(points));
		final Point2D[] first = split.getFirst();
		final Point2D[] last = split.getLast();

		final SegmentShape child = new SegmentShape() {
			@Override
			public void setMode(int value) {
				super.setMode(value);
				// These overrides pass mode, display mode and widget on to the segment's children,
				// so the nested handle added below follows the segment.
				ControlFilter.ofType(getChildren(), Controllable.class)
				.forEach(it -> it.setMode(value));
			}
			
			@Override
			public void setDisplayMode(byte option) {
				super.setDisplayMode(option);
				ControlFilter.ofType(getChildren(), Control.class)
				.forEach(it -> it.setDisplayMode(option));
			};
			
			@Override
			public void setWidget(Widget widget) {
				super.setWidget(widget);
				ControlFilter.ofType(getChildren(), Control.class)
				.forEach(it -> it.setWidget(widget));
			}
		};
		applyPoints(child, last);

		Handle shapeHandle = new Handle(first);
		child.addChild(shapeHandle);
		// The handle is shown only when the first piece has at least two points; a one-point piece
		// leaves it hidden.
		shapeHandle.setVisible(first.length >= 2);
		child.setDisplayMode((byte) 3);

		return child;
	}

	public void updatePoints(Point2D[] pointArray) {
		// The highlight line takes the full unsplit path, while the handle and the edge shape each
		// take only their own piece.
		highlightLine.setPoints(pointArray);

		final List<Point2D[]> separate = splitPoints(pointArray);
		final Point2D[] first = separate.getFirst();
		final Point2D[] last = separate.getLast();

		handle.setPoints(first);
		handle.setVisible(first.length >= 2);

		applyPoints(edgeShape, last);
	}

	private List<Point2D[]> splitPoints(Point2D[] pointArray) {
		return EdgeSplitter.getInstance().split(pointArray);
	}

	/**
	 * Mirrors the highlight state between the handle and the edge shape.
	 */
	private class ConnectionListener implements StateListener {

		/**
		 * Holds the sources whose state is being copied right now. Suppose setHighlighted
		 * re-enters this listener synchronously, for example edge shape to handle and back to edge
		 * shape. The second event then finds the edge shape still in the set and stops, so the
		 * copying cannot recurse without end.
		 */
		private Set<Object> pendingSources = new HashSet<Object>() ;
		
		@Override
		public void onStateChanged(StateEvent event) {
			Controller target = null;
			Object source = event.getSource();
			if (source == edgeShape) {
				target = handle;
			}
			else if (source == handle) {
				target = edgeShape;
			}
			if (target == null) {
				return;
			}
			if (pendingSources.add(source)) {
				target.setHighlighted(event.isHighlighted());
				pendingSources.remove(source);
			}
		}
		
	}
	
	@Override
	public boolean acceptsEdge(Edge diagramElement) {
		boolean allowed = super.acceptsEdge(diagramElement);
		if (diagramElement instanceof GSNEdge) {
			final GSNEdge edge = (GSNEdge)diagramElement;
			// Edges without a marker are accepted as well, on top of whatever the base accepts.
			allowed |= edge.getMarker() == null;
		}
		return allowed;
	}
	
	@Override
	public void attachHandles() {
		super.attachHandles();
		Connections.applyTextLayout(handle, handle.getModel(), 1);
		Connections.applyDefaultTextLayout(handle, handle.getModel());
	}

	@Override
	public void detachHandles() {
		super.detachHandles();
		Connections.applyLineColor(handle, handle.getModel(), 2);
	}

	@Override
	public void setLayer(int layer) {
		super.setLayer(layer);
		// The handle is kept one layer below the edge, so layer 3 puts the handle on layer 2.
		handle.setLayer(layer - 1);
	}

	public void onStateChanged(StateEvent event) {
		final Object source = event.getSource();
		if (source == edgeShape || source == highlightLine
				|| source == handle) {
			// Events from the edge shape, handle or highlight line show, enable and emphasize the
			// highlight line when highlighted and hide it otherwise; events from any other source
			// are ignored.
			if (event.isHighlighted()){
				highlightLine.setVisible(true);
				highlightLine.setEnabled(true);
			} else {
				highlightLine.setVisible(false);
				highlightLine.setEnabled(false);
			}
			highlightLine.setEmphasized(event.isHighlighted());
			return;
		}
	}

	@Override
	public void refreshHandleStyle() {
		super.refreshHandleStyle();
		handle.setStyle(new HandleStyle(edgeShape.getStyle()));
	}

}
