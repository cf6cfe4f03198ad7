package app.gsn.diagram;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * A box figure. A frame-style box that is marked nested draws a small module sign in its lower
 * right corner.
 */
public class BodyShape extends Control {

  private boolean frameStyle;
  boolean nested;

  public BodyShape() {
  }

  /**
   * Makes the box a part of the canvas figure.
   */
  public BodyShape(Control canvas) {
    canvas.addChild(this);
  }

  public void setFrameStyle(boolean frameStyle) {
    this.frameStyle = frameStyle;
  }

  public void setNested(boolean nested) {
    this.nested = nested;
  }

  @Override
  public void paint(Graphics2D g) {
    super.paint(g);
    if (isVisible() && frameStyle && nested) {
      int right = (int) (getX() + getWidth()) - 6;
      int bottom = (int) (getY() + getHeight()) - 6;
      g.setColor(getStyle());
      g.setStroke(new BasicStroke(1));
      g.drawRect(right - 14, bottom - 8, 14, 8);
      g.drawRect(right - 14, bottom - 11, 6, 3);
    }
  }
}
