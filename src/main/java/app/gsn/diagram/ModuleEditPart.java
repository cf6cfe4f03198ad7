/*
 * Draws a GSN module as a tabbed folder built from four figures linked to a transparent frame
 * spanning the whole bounds. A content box sits below a 15-unit header strip, a tab covers the
 * first two fifths of that strip, and a header box spans the full strip. refresh creates the
 * figures once and then marks the frame as nested. update makes all four visible, with the frame
 * and header selectable and movable. Style and text layout go to the content box and tab through
 * the Connections helpers.
 */
package app.gsn.diagram;

import com.google.common.base.Objects;

import net.astah.dd.dc.Bounds;
import net.astah.golf.geom2D.Point;
import net.astah.gsn.notation.GSNLabel;
import net.astah.gsn.notation.GSNShape;

import org.eclipse.emf.common.util.EList;

public class ModuleEditPart extends AbstractGsnShape {

  protected BodyShape frame;
  protected BodyShape tab;
  protected BodyShape contentBox;
  protected BodyShape headerBox;
  private static final byte STROKE_KIND = 2;
  private static final byte FILL_KIND_NONE = -1;
  private static final byte ALIGN_CENTER = 2;
  private static final byte ALIGN_MIDDLE = 7;


  public ModuleEditPart(GSNShape model) {
    super(model);
 }
  /**
   * The invisible full-size frame acts as the body for the base class.
   */
  @Override
  protected BodyShape getBody() {
    return frame;
  }

  @Override
  public void refresh() {
    super.refresh();
    createFigures();
    updateNestedFlag();
  }

  protected void updateNestedFlag() {
    EList masterNamespaces = this.getNotifier().getReferencedElements();
    // Nested when any child is a non-label GSNShape whose referenced elements differ, by null-safe
    // equals, from this module's.
    boolean nested =
      this.getChildren().stream().anyMatch(c ->
          c instanceof GSNShape && !(c instanceof GSNLabel) &&
            !Objects.equal(c.getReferencedElements(), masterNamespaces)
      );

    this.frame.setNested(nested);
  }

  @Override
  public void update() {
    super.update();
    showFigures();
  }

  protected void createFigures() {
    // The frame is built first because the other three figures link to it.
    if (this.frame == null) {
      this.frame = new BodyShape();
      this.frame.setFrameStyle(true);
      this.frame.setFlags(5);
      this.frame.setFilled(false);
      // Starts hidden; showFigures makes it visible during update.
      this.frame.setVisible(false);
      this.frame.setModel(getNotifier());
      this.frame.setOpacity(0);
      this.frame.setLineWidth(0);
      this.frame.link(this.frame);
      registerFigure(this.frame);
      this.frame.setLayer(1);
      addFigure(this.frame);
    }
    if (this.contentBox == null) {
      this.contentBox = new BodyShape();
      this.contentBox.setVisible(true);
      // The content box and tab stay unmovable; showFigures only makes the frame and header box
      // movable.
      this.contentBox.setMovable(false);
      this.contentBox.setFilled(true);
      this.contentBox.setModel(getNotifier());
      this.contentBox.setLineWidth(2);
      this.contentBox.setLayer(2);
      this.frame.link(this.contentBox);

      addFigure(this.contentBox);
    }

    if (this.tab == null) {
      this.tab = new BodyShape();
      this.tab.setVisible(true);
      this.tab.setFilled(true);
      this.tab.setMovable(false);
      this.tab.setModel(getNotifier());
      this.tab.setLineWidth(2);
      this.tab.setLayer(2);
      this.frame.link(this.tab);

      addFigure(this.tab);
    }
    if (this.headerBox == null) {
      this.headerBox = new BodyShape();
      this.headerBox.setFlags(1073741829);
      this.headerBox.setFilled(false);
      this.headerBox.setVisible(false);
      this.headerBox.setModel(getNotifier());
      this.headerBox.setOpacity(0);
      this.headerBox.setLineWidth(0);
      // The header box links all three other figures.
      this.headerBox.link(this.frame);
      this.headerBox.link(this.tab);
      this.headerBox.link(this.contentBox);
      addFigure(this.headerBox);
    }
  }

  protected void showFigures() {
    this.frame.setVisible(true);
    this.frame.setSelectable(true);
    this.frame.setMovable(true);


    this.contentBox.setVisible(true);
    this.tab.setVisible(true);

    this.headerBox.setVisible(true);
    this.headerBox.setSelectable(true);
    this.headerBox.setMovable(true);
  }

  @Override
  public void setDepth(int depth) {
    super.setDepth(depth);

    // All four figures share one depth, unlike CommentEditPart, which lowers its frame by one.
    this.frame.setDepth(depth);
    this.contentBox.setDepth(depth);
    this.tab.setDepth(depth);
    this.headerBox.setDepth(depth);

    this.frame.invalidate();
    this.contentBox.invalidate();
    this.tab.invalidate();
    this.headerBox.invalidate();
  }

  protected void updateTextLayout() {
    // Text layout is applied only to the content box and tab, the two visible boxes.
    Connections.applyTextLayout(contentBox, getNotifier(), 2);
    Connections.applyTextLayout(tab, getNotifier(), 2);

  }

  protected void applyStyle() {
    Connections.applyFillColor(contentBox, getNotifier(), FILL_KIND_NONE);
    Connections.applyLineColor(contentBox, getNotifier(), STROKE_KIND);
    contentBox.setHorizontalAlignment(ALIGN_CENTER);
    contentBox.setVerticalAlignment(ALIGN_MIDDLE);

    Connections.applyFillColor(tab, getNotifier(), FILL_KIND_NONE);
    Connections.applyLineColor(tab, getNotifier(), STROKE_KIND);
    tab.setHorizontalAlignment(ALIGN_CENTER);
    tab.setVerticalAlignment(ALIGN_MIDDLE);
  }

  @Override
  protected void layout(Bounds bounds) {
    // Bounds (10,20,200,100) give a frame of (10,20,200,100), a content box of (10,35,200,85), a
    // tab of (10,20,80,15) and a header box of (10,20,200,15).
    this.frame.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(),
                      bounds.getHeight());
    this.contentBox.setBounds(bounds.getX(), bounds.getY()+15,
                          bounds.getWidth(), bounds.getHeight()-15);
    this.tab.setBounds(bounds.getX(), bounds.getY(),
                          2*bounds.getWidth()/5, 15);
    this.headerBox.setBounds(bounds.getX(), bounds.getY(),
                         bounds.getWidth(), 15);
  }

  public void select() {
    // Only the frame is marked selected.
    this.frame.setSelected(true);
  }

  public boolean isOnTab(Point point) {
    // The horizontal range uses the frame width, not the tab width. With the tab at x 10 and a
    // frame 200 wide, any x from 10 to 210 counts, within the tab's height; all edges are
    // inclusive.
    if (point.getX() >= this.tab.getX() &&
        point.getX() <= this.tab.getX() + this.frame.getWidth() &&
        point.getY() >= this.tab.getY() &&
        point.getY() <= this.tab.getY() + this.tab.getHeight())
    {
      return true;
    } else {
      return false;
    }
  }
}
