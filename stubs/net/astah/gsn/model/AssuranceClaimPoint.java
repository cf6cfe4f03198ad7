/** Stand-in for the maker's GSN assurance claim point. */
package net.astah.gsn.model;

public class AssuranceClaimPoint extends GSNElement {
    public AssuranceClaimPoint() {
        super(GSNPackage.Literals.ASSURANCE_CLAIM_POINT);
    }
}
