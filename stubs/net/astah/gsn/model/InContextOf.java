/** Stand-in for the maker's GSN InContextOf relation. */
package net.astah.gsn.model;

public class InContextOf extends GSNElement {
    public InContextOf() {
        super(GSNPackage.Literals.IN_CONTEXT_OF);
    }
}
