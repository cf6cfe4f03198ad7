/*
 * Base for GSN node shapes whose subclasses supply the body shape. Connection anchors are built
 * around that body, and connection tools start from this shape through GsnShapeTool.
 */
package app.gsn.diagram;

import com.google.common.collect.Iterables;

import net.astah.golf.geom2D.Point2D;
import net.astah.golf.geom2D.Rectangle2D;
import net.astah.gsn.notation.GSNContentLabel;
import net.astah.gsn.notation.GSNShape;

public abstract class AbstractGsnShape extends GsnShapePresenter<GSNShape> implements Tooled,
		Handled {
	
	protected abstract BodyShape getBody();
	
	public AbstractGsnShape(GSNShape element) {
		super(element);
	}
	
	protected Control createAnchor(Rectangle2D bounds) {
		return super.createAnchorFor(getBody(), bounds);
	}
	
	public ConnectionTool createTool(Point2D firstPosition) {
		return new GsnShapeTool(this, firstPosition);
	}
	
	public ConnectionTool createIndexedTool(Point2D firstPosition, int anchoringMode) {
		return new GsnShapeTool(this, firstPosition, anchoringMode);
	}
	
	protected Target findContentLabel() {
		// Returns the first LabelPresentation child whose element is a GSNContentLabel, or null
		// when none matches, including when there are no label children at all.
		return Iterables.getFirst(
				Iterables.filter(findChildren(LabelPresentation.class),
						label -> label.getElement() instanceof GSNContentLabel),
				null);
	}
}
