/** Stand-in for the maker's GSN comment note. */
package net.astah.gsn.model;

public class Comment extends GSNElement {
    public Comment() {
        super(GSNPackage.Literals.COMMENT);
    }
}
