/*
 * Presents a goal shape as two figures: a body box that holds the shape's bounds, text layout,
 * colours and alignment, and an identifier marker shown only when the goal model element is
 * public. createChildren builds each figure once, because the create methods do nothing when their
 * field is already set. update, setLayer and the style and layout methods use both fields without
 * null checks, so they must run after createChildren. applyBounds sizes only the box, and
 * applyStyle gives the box and the marker the same fill and line kinds.
 */
package app.gsn.diagram;

import net.astah.dd.dc.Bounds;
import net.astah.gsn.model.Goal;
import net.astah.gsn.notation.GSNShape;

public class GoalShapePresentation extends AbstractGsnShape {

  /**
   * Body figure that takes the goal's bounds, text layout, colours and alignment; built once by
   * createBox.
   */
  protected BodyShape boxFigure;
  protected IdentifierDecorator markerFigure;

  private static final byte STROKE_KIND = 2;
  private static final byte FILL_KIND_NONE = -1;
  private static final byte LINE_WIDTH = 2;
  private static final byte ALIGN_CENTER = 2;
  private static final byte ALIGN_MIDDLE = 7;

  public GoalShapePresentation(GSNShape shape) {
    super(shape);
  }

  @Override
  protected BodyShape getBody() {
    return boxFigure;
  }

  @Override
  public void createChildren() {
    super.createChildren();
    createBox();
    createMarker();
  }

  @Override
  public void update() {
    super.update();
    updateBox();
    updateMarker();
  }

  protected void createBox() {
    if (boxFigure == null) {
      boxFigure = new BodyShape();
      boxFigure.setAutoSize(true);
      boxFigure.setFlags(5);
      boxFigure.setFilled(true);
      boxFigure.setModel(getNotifier());
      boxFigure.setHitTarget(boxFigure);
      boxFigure.setSelectionMode((byte) 3);
      this.attachFigure(boxFigure);
      this.addFigure(boxFigure);
    }
  }

  protected void createMarker() {
    if (markerFigure == null) {
      markerFigure = new IdentifierDecorator(getNotifier());
      markerFigure.setHitTarget(markerFigure);
      this.addFigure(markerFigure);
    }
  }

  protected void updateBox() {
    // Reset on every update, so after an update the box is visible, movable and resizable whatever
    // earlier code set.
    boxFigure.setVisible(true);
    boxFigure.setMovable(true);
    boxFigure.setResizable(true);
  }

  protected void updateMarker() {
    // The marker is hidden whenever isPublic returns false, which includes the case where no Goal
    // model element is found.
    markerFigure.setVisible(isPublic());
    markerFigure.update();
  }

  protected boolean isPublic() {
    Goal goal = Elements.findModelElement(this.getNotifier(), Goal.class);
    return goal != null ? goal.isPublic() : false;
  }

  protected void updateTextLayout() {
    Connections.applyTextLayout(boxFigure, this.getNotifier(), LINE_WIDTH);
  }

  protected void applyStyle() {
    // Fill uses FILL_KIND_NONE (-1) and line uses STROKE_KIND.
    Connections.applyFillColor(boxFigure, this.getNotifier(), FILL_KIND_NONE);
    Connections.applyLineColor(boxFigure, this.getNotifier(), STROKE_KIND);
    Connections.applyFillColor(markerFigure, this.getNotifier(), FILL_KIND_NONE);
    Connections.applyLineColor(markerFigure, this.getNotifier(), STROKE_KIND);
    boxFigure.setHorizontalAlignment(ALIGN_CENTER);
    boxFigure.setVerticalAlignment(ALIGN_MIDDLE);
  }

  @Override
  protected void applyBounds(Bounds bounds) {
    this.layoutBox(bounds);
  }

  protected void layoutBox(Bounds bounds) {
    boxFigure.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  }

  @Override
  public void setLayer(int layer) {
    super.setLayer(layer);
    // Both child figures follow the presenter's layer, but only the box refreshes its layer
    // afterwards.
    boxFigure.setLayer(layer);
    markerFigure.setLayer(layer);
    boxFigure.refreshLayer();
  }

  public void markDirty() {
    // Turns selection back on for the box and changes nothing else.
    boxFigure.setSelectable(true);
  }
}
