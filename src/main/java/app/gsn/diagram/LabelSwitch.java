package app.gsn.diagram;

import net.astah.gsn.notation.GSNContentLabel;
import net.astah.gsn.notation.GSNIdentifierLabel;
import net.astah.gsn.notation.GSNLabel;

/**
 * Calls the case method of a label's kind; a case that gives null falls back to caseLabel.
 */
public class LabelSwitch<T> {

  public T doSwitch(GSNLabel label) {
    T result = null;
    if (label instanceof GSNIdentifierLabel identifier) {
      result = caseIdentifierLabel(identifier);
    } else if (label instanceof GSNContentLabel content) {
      result = caseContentLabel(content);
    }
    return result != null ? result : caseLabel(label);
  }

  public T caseIdentifierLabel(GSNIdentifierLabel element) {
    return null;
  }

  public T caseContentLabel(GSNContentLabel element) {
    return null;
  }

  public T caseLabel(GSNLabel element) {
    return null;
  }
}
