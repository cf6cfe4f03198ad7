package app.gsn.diagram;

import java.util.Map;

import net.astah.gsn.model.GSNElement;
import net.astah.gsn.notation.GSNDiagram;
import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.notation.Shape;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Gives the elements of a diagram its extension registry, which holds the label policies: an
 * identifier label is enabled unless its element is public, since other modules refer to public
 * elements by their identifier; other labels are enabled while they are visible.
 */
public class ProviderRegistry extends AdapterImpl {

  private final ExtensionRegistry labelPolicies = new ExtensionRegistry(Map.of(
      "idLabel", (ElementPolicy) label -> ((GSNDiagramElement) label).getSemanticElements().stream()
          .noneMatch(GSNElement::isPublic),
      "contentLabel", (ElementPolicy) label -> ((Shape) label).isVisible(),
      "label", (ElementPolicy) label -> ((Shape) label).isVisible()));

  /**
   * Returns null for an element that is not in a diagram.
   */
  public ExtensionRegistry getRegistry(GSNDiagramElement element) {
    return EcoreUtil.getRootContainer(element) instanceof GSNDiagram ? labelPolicies : null;
  }

  @Override
  public boolean isAdapterForType(Object type) {
    return type == ProviderRegistry.class;
  }
}
