/** Stand-in for the maker's content label. */
package net.astah.gsn.notation;

public class GSNContentLabel extends GSNLabel {
    public GSNContentLabel() {
        super(GSNNotationPackage.Literals.GSN_CONTENT_LABEL);
    }
}
