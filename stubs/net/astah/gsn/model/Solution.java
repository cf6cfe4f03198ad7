/** Stand-in for the maker's GSN solution. */
package net.astah.gsn.model;

public class Solution extends GSNElement {
    public Solution() {
        super(GSNPackage.Literals.SOLUTION);
    }
}
