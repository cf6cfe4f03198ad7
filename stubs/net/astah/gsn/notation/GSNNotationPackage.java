/** Stand-in for the maker's GSN notation package: diagram elements, built in code with EMF. */
package net.astah.gsn.notation;

import static net.astah.gsn.model.GSNPackage.addClass;
import static net.astah.gsn.model.GSNPackage.addFeature;
import static net.astah.gsn.model.GSNPackage.createPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.Point;
import net.astah.gsn.model.GSNPackage;
import net.astah.notation.RightAngleCurve;

public final class GSNNotationPackage {
    public static final String NS_URI = "urn:gsn:notation";
    public static final EPackage eINSTANCE = build();

    private GSNNotationPackage() {
    }

    private static EPackage build() {
        EPackage p = createPackage("notation", NS_URI);
        EcorePackage e = EcorePackage.eINSTANCE;
        EClass element = addClass(p, "DiagramElement", null);
        addFeature(element, "modelElement", GSNPackage.Literals.GSN_ELEMENT, false, true);
        addFeature(element, "children", element, true, true);
        addFeature(element, "fillColor", e.getEString(), false, false);
        addFeature(element, "lineColor", e.getEString(), false, false);
        addFeature(element, "alpha", e.getEDoubleObject(), false, false);
        EClass bounds = addClass(p, "Bounds", Bounds::new);
        for (String name : new String[] {"x", "y", "width", "height"}) {
            addFeature(bounds, name, e.getEDouble(), false, false);
        }
        EClass point = addClass(p, "Point", Point::new);
        addFeature(point, "x", e.getEDouble(), false, false);
        addFeature(point, "y", e.getEDouble(), false, false);
        EClass curve = addClass(p, "RightAngleCurve", RightAngleCurve::new);
        EClass shape = addClass(p, "Shape", null, element);
        addFeature(shape, "bounds", bounds, true, false);
        addFeature(shape, "visible", e.getEBoolean(), false, false).setDefaultValueLiteral("true");
        EClass edge = addClass(p, "Edge", null, element);
        addFeature(edge, "source", element, false, false);
        addFeature(edge, "target", element, false, false);
        addFeature(edge, "waypoints", point, true, true);
        addFeature(edge, "curveStyle", curve, true, false);
        EClass gsnElement = addClass(p, "GSNDiagramElement", null, element);
        EClass gsnShape = addClass(p, "GSNShape", GSNShape::new, shape, gsnElement);
        EClass label = addClass(p, "GSNLabel", GSNLabel::new, gsnShape);
        addClass(p, "GSNIdentifierLabel", GSNIdentifierLabel::new, label);
        addClass(p, "GSNContentLabel", GSNContentLabel::new, label);
        EClass decorator = addClass(p, "GSNDecoratorShape", GSNDecoratorShape::new, gsnShape);
        addClass(p, "GSNGraphicalShape", GSNGraphicalShape::new, gsnShape);
        EClass gsnEdge = addClass(p, "GSNEdge", GSNEdge::new, edge, gsnElement);
        addFeature(gsnEdge, "marker", decorator, true, false);
        addClass(p, "GSNDiagram", GSNDiagram::new, gsnElement);
        addClass(p, "GSNSharedGroup", GSNSharedGroup::new, gsnElement);
        return p;
    }

    public static final class Literals {
        public static final EClass DIAGRAM_ELEMENT = eClass("DiagramElement");
        public static final EClass SHAPE = eClass("Shape");
        public static final EClass EDGE = eClass("Edge");
        public static final EClass RIGHT_ANGLE_CURVE = eClass("RightAngleCurve");
        public static final EClass BOUNDS_CLASS = eClass("Bounds");
        public static final EClass POINT = eClass("Point");
        public static final EClass GSN_DIAGRAM_ELEMENT = eClass("GSNDiagramElement");
        public static final EClass GSN_SHAPE = eClass("GSNShape");
        public static final EClass GSN_LABEL = eClass("GSNLabel");
        public static final EClass GSN_IDENTIFIER_LABEL = eClass("GSNIdentifierLabel");
        public static final EClass GSN_CONTENT_LABEL = eClass("GSNContentLabel");
        public static final EClass GSN_DECORATOR_SHAPE = eClass("GSNDecoratorShape");
        public static final EClass GSN_GRAPHICAL_SHAPE = eClass("GSNGraphicalShape");
        public static final EClass GSN_EDGE = eClass("GSNEdge");
        public static final EClass GSN_DIAGRAM = eClass("GSNDiagram");
        public static final EClass GSN_SHARED_GROUP = eClass("GSNSharedGroup");
        public static final EReference MODEL_ELEMENT = feature(DIAGRAM_ELEMENT, "modelElement");
        public static final EReference CHILDREN = feature(DIAGRAM_ELEMENT, "children");
        public static final EAttribute FILL_COLOR = feature(DIAGRAM_ELEMENT, "fillColor");
        public static final EAttribute LINE_COLOR = feature(DIAGRAM_ELEMENT, "lineColor");
        public static final EAttribute ALPHA = feature(DIAGRAM_ELEMENT, "alpha");
        public static final EReference BOUNDS = feature(SHAPE, "bounds");
        public static final EAttribute VISIBLE = feature(SHAPE, "visible");
        public static final EReference SOURCE = feature(EDGE, "source");
        public static final EReference TARGET = feature(EDGE, "target");
        public static final EReference WAYPOINTS = feature(EDGE, "waypoints");
        public static final EReference CURVE_STYLE = feature(EDGE, "curveStyle");
        public static final EReference MARKER = feature(GSN_EDGE, "marker");
        public static final EAttribute X = feature(BOUNDS_CLASS, "x");
        public static final EAttribute Y = feature(BOUNDS_CLASS, "y");
        public static final EAttribute WIDTH = feature(BOUNDS_CLASS, "width");
        public static final EAttribute HEIGHT = feature(BOUNDS_CLASS, "height");
        public static final EAttribute POINT_X = feature(POINT, "x");
        public static final EAttribute POINT_Y = feature(POINT, "y");

        private static EClass eClass(String name) {
            return (EClass) eINSTANCE.getEClassifier(name);
        }

        @SuppressWarnings("unchecked")
        private static <T extends EStructuralFeature> T feature(EClass owner, String name) {
            return (T) owner.getEStructuralFeature(name);
        }
    }
}
