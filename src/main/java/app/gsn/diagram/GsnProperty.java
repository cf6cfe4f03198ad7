package app.gsn.diagram;

import net.astah.gsn.notation.GSNNotationPackage;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * Reads the style values of a diagram element: colours as URIs such as #ff8800, alpha as a number;
 * an unset value is null.
 */
public class GsnProperty extends AdapterImpl {

  public enum Key {
    GS_FILL_COLOR, GS_LINE_COLOR, GS_ALPHA
  }

  public Object getValue(Notifier notifier, Key key) {
    EObject element = (EObject) notifier;
    return switch (key) {
      case GS_FILL_COLOR -> toUri(element.eGet(GSNNotationPackage.Literals.FILL_COLOR));
      case GS_LINE_COLOR -> toUri(element.eGet(GSNNotationPackage.Literals.LINE_COLOR));
      case GS_ALPHA -> element.eGet(GSNNotationPackage.Literals.ALPHA);
    };
  }

  private static URI toUri(Object color) {
    return color == null ? null : URI.createURI((String) color);
  }

  @Override
  public boolean isAdapterForType(Object type) {
    return type == GsnProperty.class;
  }
}
