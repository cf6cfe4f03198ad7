/** Stand-in for the maker's identifier label. */
package net.astah.gsn.notation;

public class GSNIdentifierLabel extends GSNLabel {
    public GSNIdentifierLabel() {
        super(GSNNotationPackage.Literals.GSN_IDENTIFIER_LABEL);
    }
}
