/** Stand-in for the maker's GSN justification. */
package net.astah.gsn.model;

public class Justification extends GSNElement {
    public Justification() {
        super(GSNPackage.Literals.JUSTIFICATION);
    }
}
