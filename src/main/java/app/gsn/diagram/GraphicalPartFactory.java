package app.gsn.diagram;

import net.astah.gsn.notation.GSNGraphicalShape;
import net.astah.gsn.notation.GSNShape;

/**
 * Makes the presenter of a graphical shape: a filled box in its style, with the shape's children.
 */
public final class GraphicalPartFactory {

  public static final GraphicalPartFactory INSTANCE = new GraphicalPartFactory();

  private GraphicalPartFactory() {
  }

  public Controller create(GSNGraphicalShape model) {
    GsnShapePresenter<GSNShape> part = new GsnShapePresenter<>(model);
    BodyShape box = new BodyShape();
    box.setModel(model);
    box.setFilled(true);
    part.registerFigure(box);
    return part;
  }
}
