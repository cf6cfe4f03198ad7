/*
 * Presents a GSN edge through the edge presenter base, adding nothing.
 */
package app.gsn.diagram;

import net.astah.gsn.notation.GSNEdge;

public class CommentEdgeEditPart extends EdgePresenterBase<GSNEdge> {

  public CommentEdgeEditPart(GSNEdge model) {
    super(model);
  }
}
