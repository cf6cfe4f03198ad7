/*
 * Draws a GSN assumption node as a body shape, a multiline label filling the same box, and a
 * visibility icon shown only when the underlying Assumption is public. initialize creates each
 * part once and update makes them visible again. applyBounds, setDepth and the update steps use
 * the fields without null checks, so initialize must run before them.
 */
package app.gsn.diagram;

import net.astah.dd.dc.Bounds;
import net.astah.gsn.model.Assumption;
import net.astah.gsn.notation.GSNShape;

public class GsnAssumptionShape extends AbstractGsnShape {
	
	protected BodyShape body;

	protected LabelShape label;

	protected IdentifierDecorator visibilityIcon;

	private static final byte LINE_WIDTH = 2;

	private static final byte STROKE_KIND = 2;

	private static final byte FILL_KIND_NONE = -1;

	private static final byte ALIGN_CENTER = 2;

	private static final byte ALIGN_MIDDLE = 7;
	
	public GsnAssumptionShape(GSNShape element) {
		super(element);
	}

	@Override
	protected BodyShape getBody() {
		return body;
	}

	@Override
	public void initialize() {
		super.initialize();
		// createLabel links the label into the body, so the body must exist first; swapping these
		// two calls would throw a NullPointerException.
		createBody();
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
			// The icon is registered as a control but, unlike the body and label, is not passed to
			// addControl.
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
		Assumption assumption = Elements.findModelElement(getElement(),Assumption.class);
		// When no Assumption model element is found for this shape, this returns false and the
		// icon stays hidden.
		return assumption != null ? assumption.isPublic() : false;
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
		// Body and label get the same box; the label is placed through separate location, width
		// and height calls rather than setBounds.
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
		// All three parts move to the shape's layer, and then only the label is invalidated.
		body.setLayer(depth);
		label.setLayer(depth);
		visibilityIcon.setLayer(depth);
		label.invalidate();
	}

}
