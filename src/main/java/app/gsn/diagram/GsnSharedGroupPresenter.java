/*
 * Presenter for a GSN shared group that exposes the group as its diagram element and reads its
 * children from the group; getChildren requires a non-null element.
 */
package app.gsn.diagram;

import java.util.List;

import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.gsn.notation.GSNSharedGroup;

public class GsnSharedGroupPresenter extends SharedGroupPresenter<GSNSharedGroup,GSNDiagramElement>
		implements DiagramElementSource {

	public GsnSharedGroupPresenter(GSNSharedGroup element) {
		super(element);
	}
	
	protected List<? extends GSNDiagramElement> getChildren() {
		return getElement().getChildren();
	}
	
	@Override
	public GSNDiagramElement getDiagramElement() {
		return super.getElement();
	}
}
