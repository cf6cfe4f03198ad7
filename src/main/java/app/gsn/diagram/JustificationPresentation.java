/*
 * Presents a justification shape as three figures. A fully transparent body box sits under a label
 * figure, and the label holds the text, fill, line colours and alignment. An identifier marker is
 * shown only when the justification is public. The box's hit target is redirected to the label, so
 * hits on the box resolve to the text figure. createChildren must build the box before the text,
 * because createText sets the box's hit target. update, applyBounds and setLayer assume all three
 * figures exist, and applyBounds gives the box and the text the same rectangle.
 */
package app.gsn.diagram;

import net.astah.dd.dc.Bounds;
import net.astah.gsn.model.Justification;
import net.astah.gsn.notation.GSNShape;

public class JustificationPresentation extends AbstractGsnShape {

  protected BodyShape boxFigure;
  protected LabelShape textFigure;
  protected IdentifierDecorator markerFigure;

  private static final byte STROKE_KIND = 2;
  private static final byte FILL_KIND_NONE = -1;
  private static final byte LINE_WIDTH = 2;
  private static final byte ALIGN_CENTER = 2;
  private static final byte ALIGN_MIDDLE = 7;

  public JustificationPresentation(GSNShape shape) {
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
    createText();
    createMarker();
  }

  @Override
  public void update() {
    super.update();
    updateBox();
    updateText();
    updateMarker();
  }

  protected void createMarker() {
    if (markerFigure == null) {
      markerFigure = new IdentifierDecorator(getNotifier());
      markerFigure.setHitTarget(markerFigure);
      this.addFigure(markerFigure);
    }
  }

  protected void createBox() {
    if (boxFigure == null) {
      boxFigure = new BodyShape();
      boxFigure.setAutoSize(true);
      boxFigure.setFlags(5);
      // Alpha 0 makes the box fully transparent; the label figure carries the visible styling
      // instead.
      boxFigure.setAlpha(0f);
      boxFigure.setModel(getNotifier());
      boxFigure.setHitTarget(boxFigure);
      boxFigure.setSelectionMode((byte) 1);
      attachFigure(boxFigure);
      this.addFigure(boxFigure);
    }
  }

  protected void createText() {
    if (textFigure == null) {
      textFigure = new LabelShape();
      textFigure.setAutoSize(true);
      textFigure.setFilled(true);
      textFigure.setModel(getNotifier());
      textFigure.setHitTarget(textFigure);
      // This replaces the self hit target set in createBox, and it needs boxFigure to be built
      // already.
      boxFigure.setHitTarget(textFigure);
      textFigure.setSelectionMode((byte) 2);
      this.attachFigure(textFigure);
      this.addFigure(textFigure);
    }
  }

  protected void updateBox() {
    boxFigure.setVisible(true);
    boxFigure.setMovable(true);
    boxFigure.setResizable(true);
  }

  protected void updateText() {
    // Like the box, the text figure is made visible, movable and resizable again on every update.
    textFigure.setVisible(true);
    textFigure.setMovable(true);
    textFigure.setResizable(true);
  }

  protected void updateMarker() {
    // The marker is hidden whenever isPublic returns false, which includes the case where no
    // Justification model element is found.
    markerFigure.setVisible(isPublic());
    markerFigure.update();
  }

  protected boolean isPublic() {
    Justification justification = Elements.findModelElement(this.getNotifier(), Justification.class);
    return justification != null ? justification.isPublic() : false;
  }

  protected void updateTextLayout() {
    Connections.applyTextLayout(textFigure, this.getNotifier(), LINE_WIDTH);
  }

  /**
   * The box gets no colours here; only the text figure and the marker are styled.
   */
  protected void applyStyle() {
    Connections.applyFillColor(textFigure, this.getNotifier(), FILL_KIND_NONE);
    Connections.applyLineColor(textFigure, this.getNotifier(), STROKE_KIND);
    Connections.applyFillColor(markerFigure, this.getNotifier(), FILL_KIND_NONE);
    Connections.applyLineColor(markerFigure, this.getNotifier(), STROKE_KIND);
    textFigure.setHorizontalAlignment(ALIGN_CENTER);
    textFigure.setVerticalAlignment(ALIGN_MIDDLE);
  }

  @Override
  protected void applyBounds(Bounds bounds) {
    this.layoutBox(bounds);
    this.layoutText(bounds);
  }

  protected void layoutBox(Bounds bounds) {
    boxFigure.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  }

  protected void layoutText(Bounds bounds) {
    // The text takes the same x, y, width and height as the box, set through separate calls.
    textFigure.setLocation(bounds.getX(), bounds.getY());
    textFigure.setWidth(bounds.getWidth());
    textFigure.setHeight(bounds.getHeight());
  }

  @Override
  public void setLayer(int layer) {
    super.setLayer(layer);
    boxFigure.setLayer(layer);
    textFigure.setLayer(layer);
    markerFigure.setLayer(layer);
    // All three figures take the presenter's layer, and then only the text figure refreshes its
    // layer.
    textFigure.refreshLayer();
  }
}
