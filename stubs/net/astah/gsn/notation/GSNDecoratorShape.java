/** Stand-in for the maker's decorator: a small mark on a node or an edge. */
package net.astah.gsn.notation;

public class GSNDecoratorShape extends GSNShape {
    public GSNDecoratorShape() {
        super(GSNNotationPackage.Literals.GSN_DECORATOR_SHAPE);
    }
}
