package app.gsn.diagram;

/**
 * The text of a label with its tooltip; word wrap mode 101 wraps the text at the figure's width.
 * Its large box follows its bounds and frames the label's selection handle.
 */
public class TextFigure extends Control {

  public final BodyShape largeBox = new BodyShape();

  private byte wrapMode;
  private boolean editable;
  private String tooltip;

  public TextFigure() {
    setLineWidth(0);
    largeBox.setOwner(this);
  }

  public void setWrapMode(byte wrapMode) {
    this.wrapMode = wrapMode;
  }

  @Override
  protected boolean wraps() {
    return wrapMode == 101;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  @Override
  public void setBounds(double x, double y, double width, double height) {
    super.setBounds(x, y, width, height);
    largeBox.setBounds(x, y, width, height);
  }
}
