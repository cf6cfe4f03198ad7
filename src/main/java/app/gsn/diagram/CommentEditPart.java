/*
 * Draws a comment node as two linked figures: an unfilled, fully transparent frame that carries
 * selection, handles and the lower depth, and a filled text block layered above it. Each refresh
 * lazily creates the frame and then the label, which is linked through the frame. Each layout
 * gives both figures the same bounds. applyStyle and updateTextLayout read fill colour, line
 * colour and GS_ALPHA from the GsnProperty adapter of the notifier. Anchor handles are
 * ShapeToolBase instances bound to this presenter.
 */
package app.gsn.diagram;

import com.google.common.collect.Iterables;

import java.awt.Color;

import net.astah.dd.dc.Bounds;
import net.astah.emf.edit.provider.swing.ColorConverter;
import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Rectangle;
import net.astah.golf.widget.PaintFactory;
import net.astah.gsn.notation.GSNShape;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.URI;

public class CommentEditPart extends GsnShapePresenter<GSNShape>
    implements Handled, Tooled {

  static final byte NOTE_STYLE = 1;
  static final byte ALIGN_MIDDLE = 7;
  static final byte ALIGN_CENTER = 2;
  protected TextBlock label;
  protected BodyShape frame;

  public CommentEditPart(GSNShape model) {
    super(model);
  }

  @Override
  protected void refresh() {
    super.refresh();
    // Runs on every refresh, but the null checks inside make each figure get built only once.
    createFigures();
  }

  private void createFigures() {
    // The frame has to exist first, because createLabel links the label through it.
    createFrame();
    createLabel();
  }

  private void createFrame() {
    if (this.frame == null) {
      this.frame = new BodyShape();
      this.frame.setFlags(0 | 4 | 1);
      this.frame.setModel(this.getNotifier());
      this.frame.setFilled(false);
      this.frame.setOpacity(0);
      this.frame.setLayer(1);
      this.frame.link(frame);

      this.frame.setOwner(this);
      // Only the frame is registered; the label is added as a figure but not registered.
      registerFigure(frame);

      addFigure(frame);
    }
  }

  private void createLabel() {
    if (this.label == null) {
      this.label = new TextBlock();
      this.label.setModel(this.getNotifier());
      this.label.setTextStyle(NOTE_STYLE);
      this.label.setFilled(true);
      this.label.setLayer(2);
      this.frame.link(this.label);

      addFigure(label);
    }
  }

  @Override
  protected void update() {
    super.update();
  }

  protected void updateTextLayout() {
    Notifier notifier = getNotifier();
    GsnProperty p = Adapters.adapt(notifier, GsnProperty.class);
    // GS_ALPHA sets the label's line width.
    Object alpha = p.getValue(notifier, GsnProperty.Key.GS_ALPHA);
    // Any non-number, including a missing value, gives width 1; a number is truncated, so 2.7
    // gives 2.
    if (alpha instanceof Number) {
      label.setLineWidth(((Number) alpha).intValue());
    } else {
      label.setLineWidth(1);
    }
  }

  /**
   * Missing fill colour falls back to pink. Missing line colour leaves the line paint as it was
   * and sets vertical alignment 2 instead.
   */
  public void applyStyle() {
    Notifier notifier = getNotifier();
    GsnProperty p = Adapters.adapt(notifier, GsnProperty.class);
    // The stored value is cast directly, so a non-URI value throws ClassCastException here.
    URI background = (URI) p.getValue(notifier, GsnProperty.Key.GS_FILL_COLOR);
    if (background != null) {
      Color fillColor = (new ColorConverter(null, null)).toColor(background);
      label.setFillPaint(new ColorPaint(fillColor));
    } else {
      label.setFillPaint(PaintFactory.getInstance().createPaint(Color.PINK));
    }

    URI foreground = (URI) p.getValue(notifier, GsnProperty.Key.GS_LINE_COLOR);
    if (foreground != null) {
      Color lineColor = (new ColorConverter(null, null)).toColor(foreground);
      label.setLinePaint(new ColorPaint(lineColor));

    } else {
      label.setVerticalAlignment(2);
    }

    // These two calls run on every path, after both colour branches.
    frame.setHorizontalAlignment(ALIGN_CENTER);
    label.setVerticalAlignment(ALIGN_MIDDLE);
  }

  protected Target getLabelEditPart() {
    // Returns the first LabelPresentation child, or null when there is none.
    return Iterables.getFirst(findChildren(LabelPresentation.class), null);
  }

  @Override
  protected void layout(Bounds bounds) {
    super.layout(bounds);
    layoutFigures(bounds);

  }

  private void layoutFigures(Bounds bounds) {
    // Frame and label get identical bounds, so the text area fills the whole shape.
    this.frame.setBounds(bounds.getX(), bounds.getY(),
                            bounds.getWidth(), bounds.getHeight());
    this.label.setTextBounds(bounds.getX(), bounds.getY(),
                            bounds.getWidth(), bounds.getHeight());
  }

  protected Control createHandle(Rectangle anchorPoint) {
    return super.createHandleFor(frame, anchorPoint);
  }

  @Override
  public void setDepth(int depth) {
    super.setDepth(depth);
    // The frame sits one level below the label, so depth 5 puts the label at 5 and the frame at 4.
    this.label.setDepth(depth);
    this.frame.setDepth(depth - 1);
  }

  @Override
  public void setSelected(boolean selected) {
    // The frame gets the selection state before the base class does.
    frame.setSelected(selected);
    super.setSelected(selected);
  }

  public Handle createAnchor(Point anchorPosition) {
    return new ShapeToolBase(this, anchorPosition);
  }

  public Handle createAnchorAt(Point anchorPosition, int id) {
    // Same as createAnchor, but the handle also carries the given id.
    return new ShapeToolBase(this, anchorPosition, id);
  }

}
