package app.gsn.diagram;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * An oval figure that fills its bounds.
 */
public class LabelShape extends Control {

  @Override
  protected Shape getOutline() {
    return new Ellipse2D.Double(getX(), getY(), getWidth(), getHeight());
  }
}
