/** Stand-in for the maker's GSN SupportedBy relation. */
package net.astah.gsn.model;

public class SupportedBy extends GSNElement {
    public SupportedBy() {
        super(GSNPackage.Literals.SUPPORTED_BY);
    }
}
