/*
 * Draws the GSN decorations layered over a shape: an undeveloped diamond, an uninstantiated marker
 * and a claim-point body, each shown only while the shape is visible and its own flag holds. The
 * undeveloped and uninstantiated flags come from the first semantic element of the parent diagram
 * element for which a type switch gives a value. Only goals and strategies answer for undeveloped,
 * and six node kinds answer for uninstantiated. The claim-point flag comes from whether the
 * notifier has an AssuranceClaimPoint model element. applyBounds recomputes all marker points and
 * visibility on every layout, and applyStyle gives claim points outlines in the fill colour.
 */
package app.gsn.diagram;

import java.awt.Color;

import net.astah.dd.dc.Bounds;
import net.astah.golf.geom2D.Point2D;
import net.astah.gsn.model.Assumption;
import net.astah.gsn.model.AssuranceClaimPoint;
import net.astah.gsn.model.Context;
import net.astah.gsn.model.GSNElement;
import net.astah.gsn.model.Goal;
import net.astah.gsn.model.Justification;
import net.astah.gsn.model.Solution;
import net.astah.gsn.model.Strategy;
import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.gsn.notation.GSNShape;

public class ShapeMarkerPresentation extends GsnShapePresenter<GSNShape> {

  private BodyShape claimPointFigure;
  private PolygonShape undevelopedMarker;
  private PolygonShape uninstantiatedMarker;

  private static final byte FILL_KIND_NONE = -1;
  private static final byte LINE_WIDTH = 2;
  private static final byte STROKE_KIND = 2;
  private static final byte ALIGN_CENTER = 2;
  private static final byte FILL_KIND = 2;
  private static final byte ALIGN_MIDDLE = 7;
  /**
   * Amount the diamond shrinks on each side for claim points; the horizontal marker line is pushed
   * back out by the same amount.
   */
  private static final int CLAIM_POINT_INSET = 2;

  public ShapeMarkerPresentation(GSNShape shape) {
    super(shape);
  }

  @Override
  public void createChildren() {
    super.createChildren();
    createMarkers();
  }

  private void createMarkers() {
    if (undevelopedMarker == null) {
      undevelopedMarker = new PolygonShape();
      undevelopedMarker.setModel(getNotifier());
      undevelopedMarker.setLineWidth(LINE_WIDTH);
      undevelopedMarker.setVerticalAlignment(ALIGN_MIDDLE);
      this.addFigure(undevelopedMarker);
    }

    if (uninstantiatedMarker == null) {
      uninstantiatedMarker = new PolygonShape();
      uninstantiatedMarker.setModel(getNotifier());
      uninstantiatedMarker.setLineWidth(LINE_WIDTH);
      uninstantiatedMarker.setVerticalAlignment(ALIGN_MIDDLE);
      this.addFigure(uninstantiatedMarker);
    }

    if (claimPointFigure == null) {
      claimPointFigure = new BodyShape();
      // Flags 5, the same value used for the goal and justification boxes.
      claimPointFigure.setFlags(0 | 4 | 1);
      claimPointFigure.setModel(getNotifier());
      claimPointFigure.setLineWidth(LINE_WIDTH);
      claimPointFigure.setVerticalAlignment(ALIGN_MIDDLE);
      claimPointFigure.setHorizontalAlignment(ALIGN_CENTER);
      claimPointFigure.setOwner(this);
      claimPointFigure.setHitTarget(claimPointFigure);
      this.addFigure(claimPointFigure);
    }
  }

  @Override
  protected void update() {
    super.update();

    // The selection mode is recomputed on every update, so the figure switches between 1 and 0 as
    // the claim-point flag changes.
    if (isClaimPoint()) {
      claimPointFigure.setSelectionMode((byte) 1);
    } else {
      claimPointFigure.setSelectionMode((byte) 0);
    }
  }

  protected void applyStyle() {
    Color fill = Connections.getFillColor(this.getNotifier());
    Color outline = Connections.getLineColor(this.getNotifier());

    applyFill(undevelopedMarker, fill, FILL_KIND_NONE);
    // On claim points, the diamond's outline takes the fill colour instead of the line colour.
    applyOutline(undevelopedMarker, this.isClaimPoint() ? fill : outline, STROKE_KIND);
    applyFill(uninstantiatedMarker, fill, FILL_KIND_NONE);
    // The uninstantiated outline takes the fill colour only for claim points that are not also
    // undeveloped.
    applyOutline(uninstantiatedMarker, this.isClaimPoint() && !this.isUndeveloped() ? fill : outline, STROKE_KIND);
    // The claim-point body is filled and outlined with the line colour; if that is null, it falls
    // back to FILL_KIND and STROKE_KIND.
    applyFill(claimPointFigure, outline, FILL_KIND);
    applyOutline(claimPointFigure, outline, STROKE_KIND);
  }

  /**
   * A colour's alpha of 0..255 maps to 0..1, and alpha 0 leaves the shape unfilled. With a null
   * colour, a negative kind such as FILL_KIND_NONE skips the fill kind and leaves the shape
   * unfilled.
   */
  private void applyFill(Controllable shape, Color color, byte kind) {
    if (color != null) {
      shape.setFillPaint(new HandleStyle(color));
      int alpha = color.getAlpha();
      shape.setAlpha(alpha / 255.0f);
      shape.setFilled(alpha > 0);
    } else {
      shape.setFillPaint(new HandleStyle(null));
      // For example, a null colour with FILL_KIND (2) sets fill kind 2, alpha 1 and filled true.
      if (kind >= 0) {
        shape.setFillKind(kind);
      }
      shape.setAlpha(1.0f);
      shape.setFilled(kind >= 0);
    }
  }

  private void applyOutline(Controllable shape, Color color, byte kind) {
    // A non-null colour leaves the stroke kind untouched; the kind is set only on the null
    // fallback.
    if (color != null) {
      shape.setStrokePaint(new HandleStyle(color));
    } else {
      shape.setStrokePaint(new HandleStyle(null));
      shape.setStrokeKind(kind);
    }
  }

  @Override
  protected void applyBounds(Bounds bounds) {
    super.applyBounds(bounds);
    layoutMarkers(bounds);
  }

  private void layoutMarkers(Bounds bounds) {
    // Claim points shrink the diamond by CLAIM_POINT_INSET on every side. For example, bounds
    // (0,0,100,40) give x=2, y=2, w=96, h=36, with top (50,2), right (98,20), bottom (50,38) and
    // left (2,20).
    double inset = this.isClaimPoint() ? CLAIM_POINT_INSET : 0;
    double x = bounds.getX() + inset;
    double y = bounds.getY() + inset;
    double w = bounds.getWidth() - (inset * 2);
    double h = bounds.getHeight() - (inset * 2);

    Point2D topPoint = new Point2D(x + (w / 2), y);
    Point2D rightPoint = new Point2D(x + w, y + (h / 2));
    Point2D bottomPoint = new Point2D(x + (w / 2), y + h);
    Point2D leftPoint = new Point2D(x, y + (h / 2));

    undevelopedMarker.setPoints(new Point2D[] { topPoint, rightPoint, bottomPoint, leftPoint });
    // When undeveloped, the uninstantiated marker becomes one horizontal line through the middle.
    // For claim points it is widened back by the inset, so bounds (0,0,100,40) turn right (98,20)
    // and left (2,20) into (100,20) and (0,20).
    if (this.isUndeveloped()) {
      if (isClaimPoint()) {
        Point2D rightPoint2 = new Point2D(rightPoint.x + inset, rightPoint.y);
        Point2D leftPoint2 = new Point2D(leftPoint.x - inset, leftPoint.y);
        uninstantiatedMarker.setPoints(new Point2D[] { rightPoint2, leftPoint2 });
      } else {
        uninstantiatedMarker.setPoints(new Point2D[] { rightPoint, leftPoint });
      }
    } else {
      // Otherwise it is a three-point line from the top to the right and across to the left:
      // (50,0), (100,20), (0,20) for bounds (0,0,100,40) without a claim point.
      uninstantiatedMarker.setPoints(new Point2D[] { topPoint, rightPoint, leftPoint });
    }

    // Only moves the claim-point body to the bounds' location; its size is not set here.
    claimPointFigure.moveTo(Points.location(bounds));

    undevelopedMarker.setVisible(this.isVisible() && this.isUndeveloped());
    uninstantiatedMarker.setVisible(this.isVisible() && this.isUninstantiated());
    claimPointFigure.setVisible(this.isVisible() && this.isClaimPoint());
  }

  @Override
  public void setLayer(int layer) {
    // Markers stack below the claim point: at layer 10, uninstantiated is on 8, undeveloped on 9
    // and the claim point on 10.
    uninstantiatedMarker.setLayer(layer - 2);
    undevelopedMarker.setLayer(layer - 1);
    claimPointFigure.setLayer(layer);
    super.setLayer(layer);
  }

  @Override
  public void setSelectable(boolean selectable) {
    claimPointFigure.setSelectable(selectable);
    super.setSelectable(selectable);
  }

  private boolean isClaimPoint() {
    return Elements.hasModelElement(getNotifier(), AssuranceClaimPoint.class);
  }

  private boolean isUndeveloped() {
    // The first semantic element that is a goal or strategy decides the result; with no parent, or
    // no such element, the result is false.
    GSNDiagramElement diagramElement = getNotifier().getParentElement();
    if (diagramElement != null) {
      for (GSNElement element : diagramElement.getSemanticElements()) {
        Boolean undeveloped = checkUndeveloped(element);
        if (undeveloped != null) {
          return undeveloped;
        }
      }
    }
    return false;
  }

  private Boolean checkUndeveloped(GSNElement source) {
    return new GsnSwitch<Boolean>() {
      public Boolean caseGoal(Goal element) {
        return element.isUndeveloped();
      };

      public Boolean caseStrategy(Strategy element) {
        return element.isUndeveloped();
      }
    }.doSwitch(source);
  }

  private boolean isUninstantiated() {
    // Same search as isUndeveloped, but goals, strategies, solutions, contexts, justifications and
    // assumptions all answer.
    GSNDiagramElement diagramElement = getNotifier().getParentElement();
    if (diagramElement != null) {
      for (GSNElement element : diagramElement.getSemanticElements()) {
        Boolean uninstantiated = checkUninstantiated(element);
        if (uninstantiated != null) {
          return uninstantiated;
        }
      }
    }
    return false;
  }

  private Boolean checkUninstantiated(GSNElement source) {
    return new GsnSwitch<Boolean>() {
      public Boolean caseGoal(Goal element) {
        return element.isUninstantiated();
      };

      public Boolean caseStrategy(Strategy element) {
        return element.isUninstantiated();
      }

      public Boolean caseSolution(Solution element) {
        return element.isUninstantiated();
      };

      public Boolean caseContext(Context element) {
        return element.isUninstantiated();
      };

      public Boolean caseJustification(Justification element) {
        return element.isUninstantiated();
      };

      public Boolean caseAssumption(Assumption element) {
        return element.isUninstantiated();
      };
    }.doSwitch(source);
  }
}
