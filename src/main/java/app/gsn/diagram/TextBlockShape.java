package app.gsn.diagram;

import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * A box with rounded ends, framed within given bounds but never smaller than a minimum size.
 */
public class TextBlockShape extends Control {

  public void setFrame(double x, double y, double width, double height, double minWidth, double minHeight) {
    setBounds(x, y, Math.max(width, minWidth), Math.max(height, minHeight));
  }

  @Override
  protected Shape getOutline() {
    double arc = Math.min(getWidth(), getHeight());
    return new RoundRectangle2D.Double(getX(), getY(), getWidth(), getHeight(), arc, arc);
  }
}
