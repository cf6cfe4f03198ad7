/*
 * Presenters set plain bounds and style state on a figure. paint then draws, in order, the fill,
 * the overlay paints, the outline, the text and the selection or highlight ring, so each later
 * step covers the earlier ones. The children list makes a figure tree that the view walks for
 * painting and hit tests, and a child's owner is set on its first add only. Subclasses change the
 * shape through getOutline, turn off the fill through isClosed and turn on word wrapping through
 * wraps.
 */
package app.gsn.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

import net.astah.golf.geom2D.Point2D;
import net.astah.golf.widget.Paint;
import net.astah.golf.widget.Widget;

/**
 * A figure: bounds, fill, outline, optional text and child figures, painted by the view in layer
 * order; its alpha makes fill and outline, not text, see-through. Flag bit 1 makes it selectable
 * and bit 4 movable; mode 2 draws the outline dashed, as does stroke kind 6; fill kind 2 fills black
 * where no fill colour is set. Horizontal alignment 2 centres text and 4 right-aligns it; a
 * vertical alignment with bit 2 centres it and 4 puts it at the bottom. A figure with selection
 * mode 0 lets clicks pass through.
 */
public class Control extends Controller implements Controllable {

  private static final int SELECTABLE = 1;
  private static final int MOVABLE = 4;
  /**
   * The gap in pixels between the box edge and any text that is pinned to an edge; autoSize also
   * adds it above and below the text.
   */
  private static final double PADDING = 3;
  /**
   * Selection wins over highlight when both are set; either is drawn as a 2-pixel ring after
   * everything else.
   */
  private static final Color SELECTION = new Color(0x2060ff);
  private static final Color HIGHLIGHT = new Color(0xff9900);

  private double x;
  private double y;
  private double width;
  private double height;
  private final List<Controller> children = new ArrayList<>();
  private final List<Paint> overlays = new ArrayList<>();
  private Paint fillPaint;
  private Paint strokePaint;
  private boolean filled;
  /**
   * Multiplied into the alpha of every fill and outline colour in withAlpha; 1 leaves the colours
   * unchanged.
   */
  private float alpha = 1f;
  /**
   * A width of 0 or less skips the outline entirely.
   */
  private int lineWidth = 1;
  private byte fillKind;
  private byte strokeKind;
  private int horizontalAlignment;
  private int verticalAlignment;
  private int mode;
  private byte displayMode;
  private boolean movable = true;
  private boolean resizable;
  private boolean hittable = true;
  private boolean enabled = true;
  private boolean emphasized;
  private boolean autoSize;
  private boolean multiline;
  /**
   * The default 1 keeps the figure hittable; 0 makes hits always return false.
   */
  private byte selectionMode = 1;
  /**
   * The view returns this figure rather than the one clicked, so a figure can pass its clicks on
   * to another figure.
   */
  private Control hitTarget = this;
  private Widget widget;
  private String text;
  private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

  public void setBounds(double x, double y, double width, double height) {
    setLocation(x, y);
    setWidth(width);
    setHeight(height);
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void moveTo(Point2D location) {
    setLocation(location.x, location.y);
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public void setHeight(double height) {
    this.height = height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public java.awt.geom.Rectangle2D getBounds2D() {
    return new java.awt.geom.Rectangle2D.Double(x, y, width, height);
  }

  public List<Controller> getChildren() {
    return children;
  }

  @Override
  public void addChild(Controller child) {
    // A figure that is added to a second parent keeps its first owner, and owner lookups from it
    // follow that first owner.
    children.add(child);
    if (child.getOwner() == null) {
      child.setOwner(this);
    }
  }

  public void addPart(Controller part) {
    addChild(part);
  }

  /**
   * Adds a paint laid over the fill.
   */
  public void addChild(Paint paint) {
    // Overlays are filled over the whole outline in the order they were added, after the fill and
    // before the outline.
    overlays.add(paint);
  }

  @Override
  public void setFillPaint(Paint paint) {
    this.fillPaint = paint;
  }

  @Override
  public void setStrokePaint(Paint paint) {
    // Stroke paint, line paint, border colour and style all set the same field, so the last call
    // wins.
    setBorderColor(paint);
  }

  public void setLinePaint(Paint paint) {
    setBorderColor(paint);
  }

  public void setBorderColor(Paint paint) {
    this.strokePaint = paint;
  }

  public void setStyle(HandleStyle style) {
    setBorderColor(style);
  }

  /**
   * Falls back only when neither a paint nor a paint colour is set: gray for stroke kind 6, black
   * otherwise.
   */
  public Color getStyle() {
    return strokePaint != null && strokePaint.getColor() != null ? strokePaint.getColor()
        : strokeKind == 6 ? Color.GRAY : Color.BLACK;
  }

  private Color getFillColor() {
    // Without a fill colour the fill is white, unless the fill kind is 2.
    return fillPaint != null && fillPaint.getColor() != null ? fillPaint.getColor()
        : fillKind == 2 ? Color.BLACK : Color.WHITE;
  }

  @Override
  public void setFilled(boolean filled) {
    this.filled = filled;
  }

  @Override
  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  public void setOpacity(float opacity) {
    setAlpha(opacity);
  }

  public void setLineWidth(int lineWidth) {
    this.lineWidth = lineWidth;
  }

  @Override
  public void setFillKind(byte kind) {
    this.fillKind = kind;
  }

  @Override
  public void setStrokeKind(byte kind) {
    this.strokeKind = kind;
  }

  @Override
  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Display mode 3 ends a line with an arrow head.
   */
  public void setDisplayMode(byte displayMode) {
    this.displayMode = displayMode;
  }

  protected byte getDisplayMode() {
    return displayMode;
  }

  public void setWidget(Widget widget) {
    this.widget = widget;
  }

  public void setHorizontalAlignment(int alignment) {
    this.horizontalAlignment = alignment;
  }

  public void setVerticalAlignment(int alignment) {
    this.verticalAlignment = alignment;
  }

  /**
   * Other bits are ignored: flags 5 makes the figure selectable and movable, and flags 4 makes it
   * movable but not selectable.
   */
  public void setFlags(int flags) {
    setSelectable((flags & SELECTABLE) != 0);
    setMovable((flags & MOVABLE) != 0);
  }

  /**
   * The z order and the layer share one field, which the view sorts figures by before painting.
   */
  public void setZOrder(int order) {
    setDepth(order);
  }

  public boolean isMovable() {
    return movable;
  }

  public void setMovable(boolean movable) {
    this.movable = movable;
  }

  public boolean isResizable() {
    return resizable;
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
  }

  public void setHittable(boolean hittable) {
    this.hittable = hittable;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setEmphasized(boolean emphasized) {
    this.emphasized = emphasized;
  }

  public void setAutoSize(boolean autoSize) {
    this.autoSize = autoSize;
  }

  public void setMultiline(boolean multiline) {
    this.multiline = multiline;
  }

  public void setSelectionMode(byte selectionMode) {
    this.selectionMode = selectionMode;
  }

  public Control getHitTarget() {
    return hitTarget;
  }

  public void setHitTarget(Control hitTarget) {
    this.hitTarget = hitTarget;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public void invalidate() {
    // Does nothing until the view has painted this figure once and handed it the widget.
    if (widget != null) {
      widget.repaint();
    }
  }

  public void refreshLayer() {
    invalidate();
  }

  protected Shape getOutline() {
    return getBounds2D();
  }

  protected boolean isClosed() {
    return true;
  }

  protected boolean wraps() {
    return false;
  }

  /**
   * Selectability is not checked here; the view checks it on the owning presenter instead.
   */
  public boolean hits(java.awt.geom.Point2D point) {
    return isVisible() && hittable && selectionMode != 0 && contains(point);
  }

  protected boolean contains(java.awt.geom.Point2D point) {
    return getOutline().contains(point);
  }

  protected Stroke stroke(float width) {
    // The dash pattern is 6 pixels drawn, then 4 pixels skipped.
    return mode == 2 || strokeKind == 6
        ? new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {6, 4}, 0)
        : new BasicStroke(width);
  }

  public void paint(Graphics2D g) {
    if (!isVisible()) {
      return;
    }
    Shape outline = getOutline();
    // Open outlines are never filled with the fill colour, although the overlay loop below still
    // fills them.
    if (filled && isClosed()) {
      g.setColor(withAlpha(getFillColor()));
      g.fill(outline);
    }
    for (Paint overlay : overlays) {
      g.setColor(withAlpha(overlay.getColor()));
      g.fill(outline);
    }
    if (lineWidth > 0) {
      // A disabled figure draws its outline light gray, whatever its colours are.
      g.setColor(withAlpha(enabled ? getStyle() : Color.LIGHT_GRAY));
      // Emphasis widens the stroke by 2, so a line width of 1 is drawn 3 pixels wide.
      g.setStroke(stroke(emphasized ? lineWidth + 2 : lineWidth));
      g.draw(outline);
    }
    if (text != null && !text.isEmpty()) {
      paintText(g);
    }
    if (isSelected() || isHighlighted()) {
      g.setColor(isSelected() ? SELECTION : HIGHLIGHT);
      g.setStroke(new BasicStroke(2));
      g.draw(outline);
    }
  }

  private Color withAlpha(Color color) {
    // Example: an alpha of 0.5 on an opaque colour gives round(255 × 0.5) = 128.
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.round(color.getAlpha() * alpha));
  }

  private void paintText(Graphics2D g) {
    g.setFont(font);
    g.setColor(enabled ? getStyle() : Color.GRAY);
    FontMetrics metrics = g.getFontMetrics();
    List<String> lines = textLines(metrics);
    int lineHeight = metrics.getHeight();
    double textHeight = lines.size() * lineHeight;
    // The figure only grows, never shrinks. For example, 3 lines of height 15 need 45 + 6 = 51, so
    // a 40-high figure becomes 51.
    if (autoSize && textHeight + 2 * PADDING > height) {
      height = textHeight + 2 * PADDING;
    }
    // Bit 2 is tested first, so 6 centres the text. Only exactly 4 puts it at the bottom, and any
    // other value puts it at the top after the padding.
    double top = (verticalAlignment & 2) != 0 ? y + (height - textHeight) / 2
        : verticalAlignment == 4 ? y + height - textHeight - PADDING : y + PADDING;
    for (int i = 0; i < lines.size(); i++) {
      String line = lines.get(i);
      int lineWidth = metrics.stringWidth(line);
      double left = horizontalAlignment == 2 ? x + (width - lineWidth) / 2
          : horizontalAlignment == 4 ? x + width - lineWidth - PADDING : x + PADDING;
      // drawString takes the baseline, so the ascent is added to the top of each line's slot.
      g.drawString(line, (float) left, (float) (top + i * lineHeight + metrics.getAscent()));
    }
  }

  private List<String> textLines(FontMetrics metrics) {
    List<String> lines = new ArrayList<>();
    // Without multiline, newlines become spaces and the whole text is one paragraph.
    for (String paragraph : multiline ? text.split("\n") : new String[] {text.replace('\n', ' ')}) {
      if (!wraps()) {
        lines.add(paragraph);
        continue;
      }
      StringBuilder line = new StringBuilder();
      for (String word : paragraph.split(" ")) {
        // Greedy wrap: a word starts a new line only if the current line already has text and
        // would then exceed the width minus both paddings. A single word wider than that stays
        // unbroken on its own line.
        if (line.length() > 0 && metrics.stringWidth(line + " " + word) > width - 2 * PADDING) {
          lines.add(line.toString());
          line.setLength(0);
        }
        line.append(line.length() > 0 ? " " : "").append(word);
      }
      // The last line is always added, so an empty paragraph still yields one blank line.
      lines.add(line.toString());
    }
    return lines;
  }
}
