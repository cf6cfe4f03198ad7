package app.gsn.diagram;

import java.awt.geom.Rectangle2D;
import java.util.List;

import net.astah.dd.dc.Bounds;
import net.astah.dd.di.DiagramElement;

/**
 * The bounds around a list of diagram elements, with a margin of 10 on each side when asked; an
 * empty list gives empty bounds at the origin.
 */
public class BoundsCalculator {

  private static final double MARGIN = 10;

  public Bounds calculate(List<? extends DiagramElement> elements, boolean margin) {
    Rectangle2D union = null;
    for (DiagramElement element : elements) {
      Rectangle2D box = Points.toRectangle(new ElementBoundsCalculator().calculate(element));
      union = union == null ? box : union.createUnion(box);
    }
    if (union == null) {
      return new Bounds(0, 0, 0, 0);
    }
    double inset = margin ? MARGIN : 0;
    return new Bounds(union.getX() - inset, union.getY() - inset, union.getWidth() + 2 * inset,
        union.getHeight() + 2 * inset);
  }
}
