/** Stand-in for the maker's GSN label: a text shape. */
package net.astah.gsn.notation;

import org.eclipse.emf.ecore.EClass;

public class GSNLabel extends GSNShape {
    public GSNLabel() {
        this(GSNNotationPackage.Literals.GSN_LABEL);
    }

    protected GSNLabel(EClass eClass) {
        super(eClass);
    }
}
