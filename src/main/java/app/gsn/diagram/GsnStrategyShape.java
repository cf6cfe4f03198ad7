/*
 * Draws a GSN strategy node as a body shape plus a four-point polygon laid out as a parallelogram
 * inside the same box. initialize creates the parts once, update re-shows them, and applyBounds
 * sizes the body and rewrites the polygon corners. No visibility icon is used here.
 */
package app.gsn.diagram;

import net.astah.dd.dc.Bounds;
import net.astah.golf.geom2D.Point2D;
import net.astah.gsn.notation.GSNShape;

public class GsnStrategyShape extends AbstractGsnShape {
	
	protected BodyShape body;

	protected PolygonShape polygon;

	private static final byte LINE_WIDTH = 2;

	private static final byte STROKE_KIND = 2;

	private static final byte FILL_KIND_NONE = -1;

	private static final byte ALIGN_CENTER = 2;

	private static final byte ALIGN_MIDDLE = 7;

	public GsnStrategyShape(GSNShape element) {
		super(element);
	}

	@Override
	protected BodyShape getBody() {
		return body;
	}

	@Override
	public void initialize() {
		super.initialize();
		createBody();
		// createPolygon links the polygon into the body, so createBody must come first.
		createPolygon();
	}
	
	@Override
	public void update() {
		super.update();
		showBody();
		showPolygon();
	}

	protected void createBody() {
		if (body == null) {
			body = new BodyShape();
			body.setSelectable(true);
			body.setFlags(5);
			body.setLineWidth(0);
			body.setModel(getElement());
			body.addLink(body);
			body.setZOrder(1);
			addControl(body);
			registerControl(body);
		}
	}

	protected void createPolygon() {
		if (polygon == null) {
			// The four corners start as default-constructed points and get their real positions
			// only in applyPolygonBounds.
			final Point2D[] points = new Point2D[]{
					new Point2D(),
					new Point2D(),
					new Point2D(),
					new Point2D()
			};
			polygon = new PolygonShape(points);
			polygon.setSelectable(true);
			polygon.setMultiline(true);
			polygon.setModel(getElement());
			polygon.addLink(polygon);
			body.addLink(polygon);
			polygon.setZOrder(2);
			addControl(polygon);
			registerControl(polygon);
		}
	}

	protected void showBody() {
		body.setVisible(true);
		body.setEnabled(true);
		body.setHittable(true);
	}

	protected void showPolygon() {
		polygon.setVisible(true);
		polygon.setEnabled(true);
		polygon.setHittable(true);
	}

	protected void updateTextLayout() {
		Connections.applyTextLayout(polygon, getElement(), LINE_WIDTH);
	}

	protected void applyStyle() {
		Connections.applyFillColor(polygon, getElement(), FILL_KIND_NONE);
		Connections.applyLineColor(polygon, getElement(), STROKE_KIND);
		polygon.setHorizontalAlignment(ALIGN_CENTER);
		polygon.setVerticalAlignment(ALIGN_MIDDLE);
	}

	@Override
	protected void applyBounds(Bounds bounds) {
		applyBodyBounds(bounds);
		applyPolygonBounds(bounds);
	}

	protected void applyBodyBounds(Bounds bounds) {
		body.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	protected void applyPolygonBounds(Bounds bounds) {
		double x = bounds.getX();
		double y = bounds.getY();
		double width = bounds.getWidth();
		double height = bounds.getHeight();

		// The horizontal slant is in the same units as the bounds; with a width below 12, the top
		// corners cross each other.
		double space = 12;

		// parallelogram slanted by the given horizontal offset
		final Point2D[] points = polygon.getPoints();
		// For bounds (0, 0, 100, 40), the corners are (12, 0), (100, 0), (88, 40) and (0, 40). The
		// top edge is shifted right and the bottom edge left by 12, and both edges stay 88 long.
		points[0].setLocation(x + space, y);
		points[1].setLocation(x + width, y);
		points[2].setLocation(x + width-space, y + height);
		points[3].setLocation(x, y + height);
		// The array from getPoints is changed in place and then handed back through setPoints.
		polygon.setPoints(points);
	}
	
	@Override
	public void setDepth(int depth) {
		super.setDepth(depth);
		body.setLayer(depth);
		// The body and polygon share the shape's layer, and the polygon is then invalidated.
		polygon.setLayer(depth);
		polygon.invalidate();
	}
	
	public void enableBodyHighlight() {
		body.setHighlighted(true);
	}


}
