/** Stand-in for the maker's figure factory: makes the editor's text figures. */
package net.astah.jomt.jutil;

import app.gsn.diagram.TextFigure;

public class FigureFactory {
    private static final FigureFactory INSTANCE = new FigureFactory();

    private FigureFactory() {
    }

    public static FigureFactory getInstance() {
        return INSTANCE;
    }

    public TextFigure createTextFigure() {
        return new TextFigure();
    }
}
