/** Stand-in for the maker's paint factory. */
package net.astah.golf.widget;

import java.awt.Color;

public class PaintFactory {
    private static final PaintFactory INSTANCE = new PaintFactory();

    private PaintFactory() {
    }

    public static PaintFactory getInstance() {
        return INSTANCE;
    }

    public Paint createPaint(Color color) {
        return () -> color;
    }
}
