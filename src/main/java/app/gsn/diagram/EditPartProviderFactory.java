/*
 * Builds presenters for GSN notation elements. EditPartCreator maps each notation kind (diagram,
 * label, shape, graphical shape, edge, decorator, shared group) to a presenter class. getAdapter
 * wraps one creator in an EditPartAdapter, created on first call and cached. Shapes and edges are
 * matched on the first model element of a recognised type, and input that matches nothing yields
 * null. isFactoryForType accepts DiagramEditPart.class as well as whatever the base factory
 * accepts.
 */
package app.gsn.diagram;

import java.util.Collection;
import java.util.HashSet;

import net.astah.gsn.model.Assumption;
import net.astah.gsn.model.Comment;
import net.astah.gsn.model.Goal;
import net.astah.gsn.model.InContextOf;
import net.astah.gsn.model.Justification;
import net.astah.gsn.model.Solution;
import net.astah.gsn.model.Strategy;
import net.astah.gsn.model.SupportedBy;
import net.astah.gsn.notation.GSNDecoratorShape;
import net.astah.gsn.notation.GSNDiagram;
import net.astah.gsn.notation.GSNEdge;
import net.astah.gsn.notation.GSNGraphicalShape;
import net.astah.gsn.notation.GSNLabel;
import net.astah.gsn.notation.GSNShape;
import net.astah.gsn.notation.GSNSharedGroup;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditPartProviderFactory extends BaseEditPartProviderFactory {

    private static final Logger logger = LoggerFactory.getLogger(EditPartProviderFactory.class);
    /**
     * Types this factory adds on top of the base factory's; lookup uses HashSet equality.
     */
    protected Collection<Object> supportedTypes = new HashSet<>();
    protected Adapter adapter;

    public EditPartProviderFactory() {
        logger.debug("Creating GSNNotationEditorAdapterFactory");
        supportedTypes.add(DiagramEditPart.class);
    }

    /**
     * Does nothing; adapters are not tied to notifiers here.
     */
    protected void associate(Adapter adapter, Notifier o) {
    }

    public Adapter getAdapter() {
        // Built on first call; later calls return the same adapter and creator.
        if (adapter == null){
            adapter = new EditPartAdapter(new EditPartCreator());
        }
        return adapter;
    }

    @Override
    public boolean isFactoryForType(Object type) {
        // Checks our own set first, then falls back to the base factory.
        return supportedTypes.contains(type) || // our types
                super.isFactoryForType(type);
    }

    protected static class EditPartCreator extends BaseEditPartCreator<Controller> {

        @Override
        public Controller createDiagramPart(GSNDiagram model) {
            GsnDiagramPresentation d = new GsnDiagramPresentation(model);
            // The presenter takes the transactional editing domain that owns the diagram model.
            d.setEditingDomain(TransactionUtil.getEditingDomain(model));
            d.configure(null, null);
            return d;
        }

        @Override
        public Controller createLabelPart(GSNLabel model) {
            return new LabelPresentation(model);
        }

        @Override
        public Controller createShapePart(GSNShape model) {
            // Returns on the first element of a listed type, so list order decides for mixed
            // shapes. For a single element, the else-if order decides when it matches more than
            // one type.
            for (Object m : model.getModelElements()) {
                if (m instanceof Goal) {
                    return new GoalShapePresentation(model);
                } else if (m instanceof Strategy) {
                    return new GsnStrategyShape(model);
                } else if (m instanceof Solution) {
                    return new GsnSolutionShape(model);
                } else if (m instanceof net.astah.gsn.model.Context) {
                    return new GsnContextShape(model);
                } else if (m instanceof Justification) {
                    return new JustificationPresentation(model);
                } else if (m instanceof Assumption) {
                    return new GsnAssumptionShape(model);
                } else if (m instanceof net.astah.gsn.model.Module) {
                    return new ModuleEditPart(model);
                } else if (m instanceof Comment) {
                    return new CommentEditPart(model);
                }
            }
            // Reached for an empty list or one with no listed type; no presenter is created.
            return null;
        }

        @Override
        public Controller createGraphicalPart(GSNGraphicalShape model) {
            // Graphical shapes are handed wholesale to the shared GraphicalPartFactory singleton.
            return GraphicalPartFactory.INSTANCE.create(model);
        }

        @Override
        public Controller createEdgePart(GSNEdge edge) {
            // SupportedBy maps to GsnConnectedEdge and InContextOf maps to
            // ConnectorLabelPresentation; the first match returns.
            for (Object m : edge.getModelElements()) {
                if (m instanceof SupportedBy) {
                    return new GsnConnectedEdge(edge);
                } else if (m instanceof InContextOf) {
                    return new ConnectorLabelPresentation(edge);
                }
            }
            // Fallback used only when no model element matched: an edge leaving a shape that
            // references a Comment gets a comment edge presenter.
            for (Object m : edge.getSourceShape().getReferencedElements()) {
                if (m instanceof Comment) {
                    return new CommentEdgeEditPart(edge);
                }
            }
            // Neither the edge's own elements nor its source shape matched.
            return null;
        }

        @Override
        public Controller createDecoratorPart(GSNDecoratorShape model) {
            return new ShapeMarkerPresentation(model);
        }

        @Override
        public Controller createSharedGroupPart(GSNSharedGroup model) {
            return new GsnSharedGroupPresenter(model);
        }

    }
}
