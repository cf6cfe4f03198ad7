/** Stand-in for the maker's colour converter: "#rrggbb[aa]" URIs to AWT colours. */
package net.astah.emf.edit.provider.swing;

import java.awt.Color;

import org.eclipse.emf.common.util.URI;

public class ColorConverter {
    private final Color fallback;
    private final Float alpha;

    public ColorConverter(Color fallback, Float alpha) {
        this.fallback = fallback;
        this.alpha = alpha;
    }

    public Color toColor(URI uri) {
        Color color = fallback;
        String s = uri == null ? "" : uri.toString().trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if (s.matches("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
            int[] c = {0, 0, 0, 255};
            for (int i = 0; i < s.length() / 2; i++) {
                c[i] = Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            }
            color = new Color(c[0], c[1], c[2], c[3]);
        }
        if (color == null || alpha == null) {
            return color;
        }
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), a);
    }
}
