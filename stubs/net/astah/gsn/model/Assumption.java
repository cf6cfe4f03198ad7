/** Stand-in for the maker's GSN assumption. */
package net.astah.gsn.model;

public class Assumption extends GSNElement {
    public Assumption() {
        super(GSNPackage.Literals.ASSUMPTION);
    }
}
