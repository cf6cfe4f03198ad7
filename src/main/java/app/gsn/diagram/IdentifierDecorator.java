/*
 * Draws a two-box marker at the top right of a GSN shape's identifier label: a narrow box stacked
 * on a wider one. The constructor builds both boxes. update() recomputes their bounds from the
 * identifier label, or from the shape itself when it has none. The remaining setters forward
 * colour, children, depth and visibility to both boxes alike.
 */
package app.gsn.diagram;

import net.astah.golf.geom2D.Rectangle;
import net.astah.golf.widget.Paint;
import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.gsn.notation.GSNIdentifierLabel;
import net.astah.gsn.notation.GSNShape;

public class IdentifierDecorator extends Control {

    private BodyShape smallBox;
    private BodyShape largeBox;

    private static final double WIDTH_SMALL = 7;
    private static final double HEIGHT_SMALL = 3;

    private static final double OFFSET_LARGE = 15;
    private static final double HEIGHT_LARGE = 8;

    public IdentifierDecorator(GSNShape gsnShape) {
        setModel(gsnShape);
        createFigures();
    }

    public void createFigures() {
        // If either box is missing, both are rebuilt and added again.
        if (smallBox == null || largeBox == null) {
            smallBox = new BodyShape();
            smallBox.setFilled(true);
            smallBox.setLineWidth(1);
            largeBox = new BodyShape();
            largeBox.setFilled(true);
            largeBox.setLineWidth(1);
            addPart(smallBox);
            addPart(largeBox);
        }
    }

    public void update() {
        GSNShape shape = getShape();
        // the identifier label is used when present, otherwise the shape itself
        GSNDiagramElement idLabel = shape.getLabels().stream()
                .filter(GSNIdentifierLabel.class::isInstance)
                .findFirst()
                .orElse(shape);
        Rectangle bounds =
                Points.toRectangle(new ElementBoundsCalculator().calculate(idLabel));
        // Both boxes start 15 units left of the right edge. With maxX 100 and y 20, the small box
        // is (85,20,7,3) and the large box is (85,23,15,8), ending exactly at the right edge.
        double dx = bounds.getMaxX() - OFFSET_LARGE;
        double dy = bounds.getY();
        smallBox.setBounds(dx, dy, WIDTH_SMALL, HEIGHT_SMALL);
        largeBox.setBounds(dx, dy + HEIGHT_SMALL, OFFSET_LARGE, HEIGHT_LARGE);
    }

    public void addChild(Paint child) {
        // The same child is added to both boxes.
        smallBox.addChild(child);
        largeBox.addChild(child);
    }

    @Override
    public void setBorderColor(Paint color) {
        smallBox.setBorderColor(color);
        largeBox.setBorderColor(color);
    }

    @Override
    public void setDepth(int depth) {
        // Both boxes go two levels below the given depth, so 10 gives 8; the depth is not passed
        // to super.
        smallBox.setDepth(depth - 2);
        largeBox.setDepth(depth - 2);
    }

    public void setVisible(boolean visible) {
        smallBox.setVisible(visible);
        largeBox.setVisible(visible);
    }

    private GSNShape getShape() {
        return (GSNShape) getModel();
    }

}
