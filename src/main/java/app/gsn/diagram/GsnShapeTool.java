/*
 * Connection tool that starts at a GSN shape and records the shape under the pointer in
 * pendingTarget. resolveTarget sets that field. While it points somewhere other than the source
 * shape's parent, getTargets and isTarget widen or narrow the candidate targets. createConnection
 * hangs that target's connection control under the new connection, and onRelease and dispose clear
 * the field.
 */
package app.gsn.diagram;

import com.google.common.collect.Iterables;

import java.awt.event.InputEvent;
import java.util.Collections;
import java.util.Set;

import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.Point2D;

public class GsnShapeTool extends ShapeToolBase {
	
	protected Target pendingTarget = null;
	
	public GsnShapeTool(AbstractGsnShape element, Point2D point) {
		super(element, point);
	}

	public GsnShapeTool(AbstractGsnShape element, Point2D point,
			int anchoringMode) {
		super(element, point, anchoringMode);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		pendingTarget = null;
	}
	
	@Override
	public Controller createConnection(DiagramView view) {
		prepareConnection();
		// コネクション作成.
		final Controller shape = super.createConnection(view);
		// コネクション作成後の処理.
		if (shape == null) {
			return null;
		}
		if (pendingTarget instanceof AbstractGsnShape) {
			final Controller con = pendingTarget.getConnectionControl();
			if (con != null) {
				con.setLayer(-1);
				((Controllable) con).setMode(2);
				shape.addChild(con);
			}
		}
		return shape;
	}
	
	@Override
	public void onRelease(Point2D position, DiagramView view, Controller con,
			Set<?> items, InputEvent mouseEvent) {
		// Cleared before the base release handling, so any getTargets or isTarget call made during
		// that handling sees no pending target.
		pendingTarget = null;
		super.onRelease(position, view, con, items, mouseEvent);
	}
	
	public AbstractGsnShape getShape() {
		return (AbstractGsnShape) super.getShapeElement();
	}
	
	@Override
	protected Iterable<Target> getTargets() {
		// コネクションのターゲット対象.
		Iterable<Target> result = super.getTargets();
		if (pendingTarget != null && 
				getShape().getParent() != pendingTarget) {
			// The pending shape and its child targets are added only when it is a GSN shape that
			// Targets.isConnectable allows; otherwise the base targets come back unchanged.
			if(pendingTarget instanceof AbstractGsnShape &&
					Targets.isConnectable((Controller) pendingTarget, getShape())) {
				result = Iterables.concat(
						result,
						Collections.singleton(pendingTarget),
						pendingTarget.getChildTargets()
						);
			}
		}
		return result;
	}
	
	@Override
	protected boolean isTarget(Target target) {
		if (pendingTarget != null &&
				getShape().getParent() != pendingTarget) {
			if(pendingTarget instanceof AbstractGsnShape) {
				// With a pending GSN shape, every target except the source shape's parent
				// qualifies; with any other pending target, only Tool instances do.
				return target != getShape().getParent();
			}
			return target instanceof Tool;
		}
		else {
			return super.isTarget(target);
		}
	}
	
	protected DiagramElement resolveTarget(Controller controller) {
		
		// With targeting disabled, the source shape's parent element is returned and pendingTarget
		// is left as is. With no controller, or no owning GSN shape, the default target is stored
		// and used. A non-Module owner returns null and keeps the previous pendingTarget.
		if(!isTargetEnabled()) {
			return getShape().getElement().getParentElement();
		}
		
		if (controller == null) {
			pendingTarget = getDefaultTarget();
			return (DiagramElement) pendingTarget.getElement();
		}
		final AbstractGsnShape resolvedTarget = Targets
				.findOwner(controller, AbstractGsnShape.class);
		if (resolvedTarget == null ||
				resolvedTarget.getElement() == null) {
			pendingTarget = getDefaultTarget();
			return (DiagramElement) pendingTarget.getElement();
		}
		// only module elements can be connected to directly
		if (!Elements.isModelElementOf(resolvedTarget.getElement(), net.astah.gsn.model.Module.class)) {
			return null;
		}
		pendingTarget = resolvedTarget;

		return resolvedTarget.getElement();
	}
	
	@Override
	public Target getShapeElement() {
		return getShape();
	}
}
