/** Stand-in for the maker's GSN strategy. */
package net.astah.gsn.model;

public class Strategy extends GSNElement {
    public Strategy() {
        super(GSNPackage.Literals.STRATEGY);
    }
}
