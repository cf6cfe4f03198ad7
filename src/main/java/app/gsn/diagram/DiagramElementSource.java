/*
 * Lets a GSN presenter act as a Target whose element is its GSN diagram element, exposed as an EMF
 * Notifier.
 */
package app.gsn.diagram;

import net.astah.gsn.notation.GSNDiagramElement;

import org.eclipse.emf.common.notify.Notifier;

public interface DiagramElementSource extends Target {

	GSNDiagramElement getDiagramElement();

	@Override
	default Notifier getElement() {
		return getDiagramElement();
	}

}
