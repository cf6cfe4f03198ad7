package app.gsn.diagram;

import java.awt.Color;

/**
 * The colour a presenter gives a handle, a marker or an outline.
 */
public class HandleStyle extends ColorPaint {

  public HandleStyle(Color color) {
    super(color);
  }
}
