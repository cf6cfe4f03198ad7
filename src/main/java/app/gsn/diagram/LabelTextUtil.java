package app.gsn.diagram;

import java.util.List;

import net.astah.gsn.model.Comment;
import net.astah.gsn.model.GSNElement;
import net.astah.gsn.model.GSNPackage;
import net.astah.gsn.notation.GSNContentLabel;
import net.astah.gsn.notation.GSNIdentifierLabel;
import net.astah.gsn.notation.GSNLabel;

/**
 * The text of a label, read from its first semantic owner: the content for a content label, the
 * comment body for another label of a comment, the identifier otherwise.
 */
final class LabelTextUtil {

  private LabelTextUtil() {
  }

  /**
   * Returns null for a label without an owner.
   */
  static String getText(GSNLabel label) {
    List<GSNElement> owners = label.getSemanticElements();
    if (owners.isEmpty()) {
      return null;
    }
    GSNElement owner = owners.getFirst();
    if (label instanceof GSNContentLabel) {
      return (String) owner.eGet(GSNPackage.Literals.CONTENT);
    }
    boolean body = !(label instanceof GSNIdentifierLabel) && owner instanceof Comment;
    return (String) owner.eGet(body ? GSNPackage.Literals.COMMENT_BODY : GSNPackage.Literals.IDENTIFIER);
  }
}
