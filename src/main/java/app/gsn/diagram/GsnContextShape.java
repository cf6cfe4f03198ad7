/*
 * Draws a GSN context node as a body shape, a multiline text block framed over the same box, and a
 * visibility icon shown only when the underlying Context is public. initialize creates each part
 * once and update re-shows them. The other methods use the fields without null checks, so
 * initialize must come first.
 */
package app.gsn.diagram;

import net.astah.dd.dc.Bounds;
import net.astah.gsn.model.Context;
import net.astah.gsn.notation.GSNShape;

public class GsnContextShape extends AbstractGsnShape {
	
	protected BodyShape body;

	protected TextBlockShape textBlock;

	protected IdentifierDecorator visibilityIcon;

	private static final byte LINE_WIDTH = 2;

	private static final byte STROKE_KIND = 2;

	private static final byte FILL_KIND_NONE = -1;

	private static final byte ALIGN_CENTER = 2;

	private static final byte ALIGN_MIDDLE = 7;
	
	public GsnContextShape(GSNShape element) {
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
		// createTextBlock links the text block into the body, so createBody has to run before it
		// or a NullPointerException follows.
		createTextBlock();
		createVisibilityIcon();
	}

	@Override
	public void update() {
		super.update();
		showBody();
		showTextBlock();
		updateVisibilityIcon();
	}

	protected void createVisibilityIcon() {
		if(visibilityIcon == null){
			// Registered as a control but not added through addControl, unlike the body and text
			// block.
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

	protected void createTextBlock() {
		if (textBlock == null) {
			textBlock = new TextBlockShape();
			textBlock.setSelectable(true);
			textBlock.setMultiline(true);
			textBlock.setModel(getElement());
			textBlock.addLink(textBlock);
			body.addLink(textBlock);
			textBlock.setZOrder(2);
			addControl(textBlock);
			registerControl(textBlock);
		}
	}

	protected void showBody() {
		body.setVisible(true);
		body.setEnabled(true);
		body.setHittable(true);
	}

	protected void showTextBlock() {
		textBlock.setVisible(true);
		textBlock.setEnabled(true);
		textBlock.setHittable(true);
	}
	
	protected void updateVisibilityIcon() {
		visibilityIcon.setVisible(isPublic());
		visibilityIcon.update();
	}
	
	protected boolean isPublic(){
		Context context = Elements.findModelElement(getElement(),Context.class);
		// Returns false when no Context model element is found, which keeps the icon hidden.
		return context != null ? context.isPublic() : false;
	}
	
	protected void updateTextLayout() {
		Connections.applyTextLayout(textBlock, getElement(), LINE_WIDTH);
	}

	/**
	 * Applies the fill colour before the line colour, for both the text block and the icon, then
	 * restores the text block's horizontal and vertical alignment.
	 */
	protected void applyStyle() {
		Connections.applyFillColor(textBlock, getElement(), FILL_KIND_NONE);
		Connections.applyLineColor(textBlock, getElement(), STROKE_KIND);
		Connections.applyFillColor(visibilityIcon, getElement(), FILL_KIND_NONE);
		Connections.applyLineColor(visibilityIcon, getElement(), STROKE_KIND);
		textBlock.setHorizontalAlignment(ALIGN_CENTER);
		textBlock.setVerticalAlignment(ALIGN_MIDDLE);
	}

	@Override
	protected void applyBounds(Bounds bounds) {
		applyBodyBounds(bounds);
		applyTextBlockBounds(bounds);
	}

	protected void applyBodyBounds(Bounds bounds) {
		body.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	protected void applyTextBlockBounds(Bounds bounds) {
		// The text block gets the full box plus minimum sizes. For bounds at (10, 10) sized 120 by
		// 50, the frame is (10, 10, 120, 50) with minimum width 20 and minimum height 50. The
		// minimum height always equals the box height, while the minimum width stays 20 whatever
		// the box.
		double x = bounds.getX();
		double y = bounds.getY();
		double width = bounds.getWidth();
		double height = bounds.getHeight();

		double minWidth = 20;
		double minHeight = height;

		textBlock.setFrame(x, y, width, height, minWidth, minHeight);
	}
	
	@Override
	public void setDepth(int depth) {
		super.setDepth(depth);
		// Every part moves to the shape's layer, and only the text block is then invalidated.
		body.setLayer(depth);
		textBlock.setLayer(depth);
		visibilityIcon.setLayer(depth);
		textBlock.invalidate();
	}

	public void enableBodyHighlight() {
		// Marks the body highlighted; nothing in this class turns the highlight off again.
		body.setHighlighted(true);
	}
}
