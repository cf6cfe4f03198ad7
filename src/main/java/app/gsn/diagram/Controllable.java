package app.gsn.diagram;

import net.astah.golf.widget.Paint;

/**
 * The paint settings of a figure that presenters set without knowing its kind.
 */
public interface Controllable {

  void setMode(int mode);

  void setFillPaint(Paint paint);

  void setAlpha(float alpha);

  void setFilled(boolean filled);

  void setFillKind(byte kind);

  void setStrokePaint(Paint paint);

  void setStrokeKind(byte kind);
}
