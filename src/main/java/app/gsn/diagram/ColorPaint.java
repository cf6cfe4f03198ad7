package app.gsn.diagram;

import java.awt.Color;

import net.astah.golf.widget.Paint;

/**
 * A paint of one colour; a null colour leaves the figure's default in place.
 */
public class ColorPaint implements Paint {

  private final Color color;

  public ColorPaint(Color color) {
    this.color = color;
  }

  @Override
  public Color getColor() {
    return color;
  }
}
