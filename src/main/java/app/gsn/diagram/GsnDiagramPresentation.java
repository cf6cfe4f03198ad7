/*
 * Presents a whole GSN diagram with a frame figure: an unfilled body on layer Integer.MAX_VALUE.
 * When settings are loaded, the frame's visibility follows the diagram frame visibility setting.
 * The frame is built in the constructor and built again after recreateFrame, and the diagram's x,
 * y, width and height are read from it. The diagram itself is never selectable, and setEditable
 * and notifyChanged do nothing. It also holds two plain flags, layoutPending and locked, which
 * callers set and read.
 */
package app.gsn.diagram;

import java.util.Collections;
import java.util.List;

import net.astah.dd.dc.Bounds;
import net.astah.dd.di.DiagramElement;
import net.astah.gsn.notation.GSNDiagram;
import net.astah.gsn.notation.GSNDiagramElement;

import org.eclipse.emf.common.notify.Notifier;

public class GsnDiagramPresentation extends DiagramPresentation<GSNDiagram, GSNDiagramElement> implements DiagramElementSource {
  /**
   * Replaced by each createFrame call. getX, getY, getWidth and getHeight read from it without
   * null checks, and they rely on the constructor having set it.
   */
  private BodyShape frameFigure = null;

  private boolean layoutPending;

  private boolean locked;

  public GsnDiagramPresentation(GSNDiagram diagram) {
    super(diagram);
    createFrame();
  }

  public void setEditable(boolean editable) {
  }

  public boolean isSelectable() {
    return false;
  }

  protected List<? extends GSNDiagramElement> getChildren() {
    GSNDiagram diagram = getNotifier();
    return diagram != null ? diagram.getChildElements() : Collections.emptyList();
  }

  public void notifyChanged(Notifier notifier, Object changed) {
  }

  private void createFrame() {
    this.frameFigure = new BodyShape(canvas);
    frameFigure.setStrokeKind((byte) 6);
    frameFigure.setFilled(false);
    frameFigure.setLayer(Integer.MAX_VALUE);
    frameFigure.setResizable(false);

    // With no loaded settings, the frame keeps the visibility BodyShape gives it by default.
    if (AppConfig.settings != null) {
      boolean visible = AppConfig.settings.getBoolean("basic.diagram_frame_visibility");
      frameFigure.setVisible(visible);
    }
  }

  @Override
  public void recreateFrame() {
    // The base class runs first, then a new frame replaces the field.
    super.recreateFrame();

    createFrame();
  }

  protected Bounds computeBounds(List<DiagramElement> elements) {
    return new BoundsCalculator().calculate(elements, true);
  }

  public boolean hasFrame() {
    return frameFigure != null;
  }

  @Override
  public GSNDiagramElement getDiagramElement() {
    return super.getNotifier();
  }

  public double getX() {
    return frameFigure.getX();
  }

  public double getY() {
    return frameFigure.getY();
  }

  public double getWidth() {
    return frameFigure.getWidth();
  }

  public double getHeight() {
    return frameFigure.getHeight();
  }

  public boolean isLayoutPending() {
    return layoutPending;
  }

  public void setLayoutPending(boolean layoutPending) {
    this.layoutPending = layoutPending;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public Controller getFrameFigure() {
    return frameFigure;
  }

}
