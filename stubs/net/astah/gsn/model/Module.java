/** Stand-in for the maker's GSN module. */
package net.astah.gsn.model;

public class Module extends GSNElement {
    public Module() {
        super(GSNPackage.Literals.MODULE);
    }
}
