/*
 * Base presenter for GSN shapes that exposes the shape as its diagram element and reads child
 * elements from the GSNShape, returning an empty list when there is no element.
 */
package app.gsn.diagram;

import java.util.Collections;
import java.util.List;

import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.gsn.notation.GSNShape;

public class GsnShapePresenter<E extends GSNShape> extends ShapePresenter<E, GSNDiagramElement>
		implements DiagramElementSource {

	public GsnShapePresenter(E element) {
		super(element);
	}
	
	protected List<? extends GSNDiagramElement> getChildren() {
		final GSNShape parent = getElement();
		return parent != null ? parent.getChildren() : Collections.emptyList();
	}
	
	@Override
	public GSNDiagramElement getDiagramElement() {
		return super.getElement();
	}
}
