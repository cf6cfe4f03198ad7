/** Stand-in for the maker's GSN model package: the GSN element classes, built in code with EMF. */
package net.astah.gsn.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public final class GSNPackage {
    public static final String NS_URI = "urn:gsn:model";
    private static final Map<EClass, Supplier<EObject>> MAKERS = new HashMap<>();
    public static final EPackage eINSTANCE = build();

    private GSNPackage() {
    }

    private static EPackage build() {
        EPackage p = createPackage("gsn", NS_URI);
        EDataType string = EcorePackage.Literals.ESTRING;
        EDataType bool = EcorePackage.Literals.EBOOLEAN;
        EClass element = addClass(p, "GSNElement", null);
        addFeature(element, "identifier", string, false, false);
        addFeature(element, "content", string, false, false);
        addFeature(element, "public", bool, false, false);
        addFeature(element, "undeveloped", bool, false, false);
        addFeature(element, "uninstantiated", bool, false, false);
        addClass(p, "Goal", Goal::new, element);
        addClass(p, "Strategy", Strategy::new, element);
        addClass(p, "Solution", Solution::new, element);
        addClass(p, "Context", Context::new, element);
        addClass(p, "Justification", Justification::new, element);
        addClass(p, "Assumption", Assumption::new, element);
        addClass(p, "Module", Module::new, element);
        addClass(p, "SupportedBy", SupportedBy::new, element);
        addClass(p, "InContextOf", InContextOf::new, element);
        addClass(p, "AssuranceClaimPoint", AssuranceClaimPoint::new, element);
        addFeature(addClass(p, "Comment", Comment::new, element), "commentBody", string, false, false);
        return p;
    }

    /**
     * Makes and registers an empty package whose factory makes the classes added with addClass;
     * the notation package is built with these helpers too.
     */
    public static EPackage createPackage(String name, String nsUri) {
        EPackage p = EcoreFactory.eINSTANCE.createEPackage();
        p.setName(name);
        p.setNsURI(nsUri);
        p.setNsPrefix(name);
        p.setEFactoryInstance(new EFactoryImpl() {
            @Override
            public EObject create(EClass c) {
                return MAKERS.containsKey(c) ? MAKERS.get(c).get() : super.create(c);
            }
        });
        EPackage.Registry.INSTANCE.put(nsUri, p);
        return p;
    }

    /** Adds a class, abstract when it has no maker. */
    public static EClass addClass(EPackage p, String name, Supplier<EObject> maker, EClass... supers) {
        EClass c = EcoreFactory.eINSTANCE.createEClass();
        c.setName(name);
        c.setAbstract(maker == null);
        c.getESuperTypes().addAll(List.of(supers));
        p.getEClassifiers().add(c);
        if (maker != null) {
            MAKERS.put(c, maker);
        }
        return c;
    }

    /** Adds an attribute when the type is a data type, else a reference. */
    public static EStructuralFeature addFeature(EClass owner, String name, EClassifier type,
            boolean containment, boolean many) {
        EStructuralFeature f;
        if (type instanceof EClass) {
            EReference r = EcoreFactory.eINSTANCE.createEReference();
            r.setContainment(containment);
            f = r;
        } else {
            f = EcoreFactory.eINSTANCE.createEAttribute();
        }
        f.setName(name);
        f.setEType(type);
        f.setUpperBound(many ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1);
        owner.getEStructuralFeatures().add(f);
        return f;
    }

    public static final class Literals {
        public static final EClass GSN_ELEMENT = eClass("GSNElement");
        public static final EClass GOAL = eClass("Goal");
        public static final EClass STRATEGY = eClass("Strategy");
        public static final EClass SOLUTION = eClass("Solution");
        public static final EClass CONTEXT = eClass("Context");
        public static final EClass JUSTIFICATION = eClass("Justification");
        public static final EClass ASSUMPTION = eClass("Assumption");
        public static final EClass MODULE = eClass("Module");
        public static final EClass SUPPORTED_BY = eClass("SupportedBy");
        public static final EClass IN_CONTEXT_OF = eClass("InContextOf");
        public static final EClass ASSURANCE_CLAIM_POINT = eClass("AssuranceClaimPoint");
        public static final EClass COMMENT = eClass("Comment");
        public static final EAttribute IDENTIFIER = attribute(GSN_ELEMENT, "identifier");
        public static final EAttribute CONTENT = attribute(GSN_ELEMENT, "content");
        public static final EAttribute PUBLIC = attribute(GSN_ELEMENT, "public");
        public static final EAttribute UNDEVELOPED = attribute(GSN_ELEMENT, "undeveloped");
        public static final EAttribute UNINSTANTIATED = attribute(GSN_ELEMENT, "uninstantiated");
        public static final EAttribute COMMENT_BODY = attribute(COMMENT, "commentBody");

        private static EClass eClass(String name) {
            return (EClass) eINSTANCE.getEClassifier(name);
        }

        private static EAttribute attribute(EClass owner, String name) {
            return (EAttribute) owner.getEStructuralFeature(name);
        }
    }
}
