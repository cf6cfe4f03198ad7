/** Stand-in for the maker's GSN context. */
package net.astah.gsn.model;

public class Context extends GSNElement {
    public Context() {
        super(GSNPackage.Literals.CONTEXT);
    }
}
