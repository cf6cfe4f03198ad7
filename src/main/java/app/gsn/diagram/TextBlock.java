package app.gsn.diagram;

import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * A box for a block of text; text style 1 draws it as a note with a folded upper right corner.
 */
public class TextBlock extends Control {

  private static final double FOLD = 10;

  private byte textStyle;

  public void setTextStyle(byte textStyle) {
    this.textStyle = textStyle;
  }

  public void setTextBounds(double x, double y, double width, double height) {
    setBounds(x, y, width, height);
  }

  @Override
  protected Shape getOutline() {
    if (textStyle != 1) {
      return super.getOutline();
    }
    double right = getX() + getWidth();
    Path2D.Double note = new Path2D.Double();
    note.moveTo(getX(), getY());
    note.lineTo(right - FOLD, getY());
    note.lineTo(right, getY() + FOLD);
    note.lineTo(right, getY() + getHeight());
    note.lineTo(getX(), getY() + getHeight());
    note.closePath();
    note.moveTo(right - FOLD, getY());
    note.lineTo(right - FOLD, getY() + FOLD);
    note.lineTo(right, getY() + FOLD);
    return note;
  }
}
