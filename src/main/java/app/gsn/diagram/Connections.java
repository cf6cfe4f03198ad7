package app.gsn.diagram;

import java.awt.Color;
import java.awt.Font;

import net.astah.emf.edit.provider.swing.ColorConverter;
import net.astah.gsn.notation.GSNIdentifierLabel;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.URI;

/**
 * Applies the style values of an element to a figure: the text layout (the width of the outline
 * around the text), the fill colour and the line colour.
 */
final class Connections {

  private static final Font IDENTIFIER_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 12);
  private static final Font TEXT_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

  private Connections() {
  }

  /**
   * The outline width is the same for every element of a kind; the element only names whose
   * figure is laid out.
   */
  static void applyTextLayout(Control figure, Object element, int lineWidth) {
    figure.setLineWidth(lineWidth);
  }

  static void applyDefaultTextLayout(Control figure, Object element) {
    applyTextLayout(figure, element, 1);
  }

  /**
   * Fills with the element's fill colour; without one, a negative kind leaves the figure unfilled
   * and any other kind fills it with that kind's default.
   */
  static void applyFillColor(Control figure, Object element, int kind) {
    Color color = getFillColor(element);
    figure.setFillPaint(new HandleStyle(color));
    figure.setFilled(color != null || kind >= 0);
    if (color == null && kind >= 0) {
      figure.setFillKind((byte) kind);
    }
  }

  /**
   * Outlines with the element's line colour; without one, with the default of the stroke kind.
   */
  static void applyLineColor(Control figure, Object element, int kind) {
    Color color = getLineColor(element);
    figure.setStrokePaint(new HandleStyle(color));
    if (color == null) {
      figure.setStrokeKind((byte) kind);
    }
  }

  /**
   * A text figure draws its text in its line colour.
   */
  static void applyTextColor(TextFigure figure, Object element, int kind) {
    applyLineColor(figure, element, kind);
  }

  static void applyFont(TextFigure figure, Object element) {
    figure.setFont(element instanceof GSNIdentifierLabel ? IDENTIFIER_FONT : TEXT_FONT);
  }

  static Color getFillColor(Object element) {
    return getColor(element, GsnProperty.Key.GS_FILL_COLOR);
  }

  static Color getLineColor(Object element) {
    return getColor(element, GsnProperty.Key.GS_LINE_COLOR);
  }

  private static Color getColor(Object element, GsnProperty.Key key) {
    Notifier notifier = (Notifier) element;
    URI color = (URI) Adapters.adapt(notifier, GsnProperty.class).getValue(notifier, key);
    return color == null ? null : new ColorConverter(null, null).toColor(color);
  }
}
