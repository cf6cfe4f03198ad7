/** Stand-in for the maker's GSN goal. */
package net.astah.gsn.model;

public class Goal extends GSNElement {
    public Goal() {
        super(GSNPackage.Literals.GOAL);
    }
}
