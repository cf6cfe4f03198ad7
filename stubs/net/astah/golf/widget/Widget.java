/** Stand-in for the maker's widget: the surface a figure is drawn on. */
package net.astah.golf.widget;

public interface Widget {
    void repaint();
}
