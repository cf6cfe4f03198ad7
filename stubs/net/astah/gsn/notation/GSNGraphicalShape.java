/** Stand-in for the maker's graphical shape: a free drawing. */
package net.astah.gsn.notation;

public class GSNGraphicalShape extends GSNShape {
    public GSNGraphicalShape() {
        super(GSNNotationPackage.Literals.GSN_GRAPHICAL_SHAPE);
    }
}
