/** Stand-in for the maker's paint: a colour, null when none is set. */
package net.astah.golf.widget;

import java.awt.Color;

public interface Paint {
    Color getColor();
}
