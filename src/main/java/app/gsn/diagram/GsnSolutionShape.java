/*
 * Draws a GSN solution node as a body shape, a multiline label over the same box, and a visibility
 * icon shown only when the underlying Solution is public. initialize creates each part once and
 * update makes them visible again. Later calls use the fields without null checks, so initialize
 * must run first.
 */
package app.gsn.diagram;

import net.astah.dd.dc.Bounds;
import net.astah.gsn.model.Solution;
import net.astah.gsn.notation.GSNShape;

public class GsnSolutionShape extends AbstractGsnShape {
	
	protected BodyShape body;

	protected LabelShape label;

	protected IdentifierDecorator visibilityIcon;

	private static final byte LINE_WIDTH = 2;

	private static final byte STROKE_KIND = 2;

	private static final byte FILL_KIND_NONE = -1;

	private static final byte ALIGN_CENTER = 2;

	private static final byte ALIGN_MIDDLE = 7;
	
	public GsnSolutionShape(GSNShape element) {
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
		// The label is linked into the body when it is created, so the body has to be built first;
		// reversing these calls would throw a NullPointerException.
		createLabel();
		createVisibilityIcon();
	}
	
	@Override
	public void update() {
		super.update();
		showBody();
		showLabel();
		updateVisibilityIcon();
	}
	
	protected void createVisibilityIcon() {
		if(visibilityIcon == null){
			// Only registered as a control, not passed to addControl like the body and label.
			visibilityIcon = new IdentifierDecorator(getElement());
			visibilityIcon.addLink(visibilityIcon);
			registerControl(visibilityIcon);
		}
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

	protected void createLabel() {
		if (label == null) {
			label = new LabelShape();
			label.setSelectable(true);
			label.setMultiline(true);
			label.setModel(getElement());
			label.addLink(label);
			body.addLink(label);
			label.setZOrder(2);
			addControl(label);
			registerControl(label);
		}
	}

	protected void showBody() {
		body.setVisible(true);
		body.setEnabled(true);
		body.setHittable(true);
	}

	protected void showLabel() {
		label.setVisible(true);
		label.setEnabled(true);
		label.setHittable(true);
	}
	
	protected void updateVisibilityIcon() {
		visibilityIcon.setVisible(isPublic());
		visibilityIcon.update();
	}
	
	protected boolean isPublic(){
		Solution solution = Elements.findModelElement(getElement(),Solution.class);
		// If no Solution model element is found, this returns false, which keeps the icon hidden.
		return solution != null ? solution.isPublic() : false;
	}
	
	protected void updateTextLayout() {
		Connections.applyTextLayout(label, getElement(), LINE_WIDTH);
	}

	/**
	 * Applies the fill colour before the line colour, for both the label and the icon, then
	 * restores the label's horizontal and vertical alignment.
	 */
	protected void applyStyle() {
		Connections.applyFillColor(label, getElement(), FILL_KIND_NONE);
		Connections.applyLineColor(label, getElement(), STROKE_KIND);
		Connections.applyFillColor(visibilityIcon, getElement(), FILL_KIND_NONE);
		Connections.applyLineColor(visibilityIcon, getElement(), STROKE_KIND);
		label.setHorizontalAlignment(ALIGN_CENTER);
		label.setVerticalAlignment(ALIGN_MIDDLE);
	}

	@Override
	protected void applyBounds(Bounds bounds) {
		// The body takes the bounds directly; the label takes the same x, y, width and height
		// through separate location and size calls.
		applyBodyBounds(bounds);
		applyLabelBounds(bounds);
	}

	protected void applyBodyBounds(Bounds bounds) {
		body.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}
	
	protected void applyLabelBounds(Bounds bounds) {
		label.setLocation(bounds.getX(), bounds.getY());
		label.setWidth(bounds.getWidth());
		label.setHeight(bounds.getHeight());
	}
	
	@Override
	public void setDepth(int depth) {
		super.setDepth(depth);
		// All three parts share the shape's layer, and only the label is invalidated afterwards.
		body.setLayer(depth);
		label.setLayer(depth);
		visibilityIcon.setLayer(depth);
		label.invalidate();
	}
	
	public void enableBodyHighlight() {
		// Turns the body highlight on; this class has no call that turns it off.
		body.setHighlighted(true);
	}

}
