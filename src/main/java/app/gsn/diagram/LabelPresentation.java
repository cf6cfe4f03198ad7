/*
 * Presents a GSN label as one text figure. Its text, tooltip, visibility, enabled state, colour,
 * font and bounds come from the label notation element and its owning controller. Editability is
 * decided once, when the figure is created, by finding the first semantic owner whose label
 * feature has a property descriptor and asking whether that property can be set. On each update,
 * the enabled state is refreshed from an element policy. That policy is looked up through the
 * parent element's provider registry, using a key chosen by the label's kind. Tooltips, point
 * handles and selection go to the owning controller when it supports them.
 */
package app.gsn.diagram;

import java.util.Objects;

import net.astah.dd.dc.Bounds;
import net.astah.golf.geom2D.Point2D;
import net.astah.golf.geom2D.Rectangle2D;
import net.astah.gsn.model.AssuranceClaimPoint;
import net.astah.gsn.model.Comment;
import net.astah.gsn.model.GSNElement;
import net.astah.gsn.model.GSNPackage;
import net.astah.gsn.notation.GSNContentLabel;
import net.astah.gsn.notation.GSNDiagramElement;
import net.astah.gsn.notation.GSNIdentifierLabel;
import net.astah.gsn.notation.GSNLabel;
import net.astah.jomt.jutil.FigureFactory;
import net.astah.notation.Shape;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;

public class LabelPresentation extends GsnShapePresenter<GSNLabel> implements Tooled {

  protected TextFigure textFigure;

  private static final byte STROKE_KIND = 2;
  private static final byte ALIGN_CENTER = 2;

  public LabelPresentation(GSNLabel shape) {
    super(shape);
  }

  @Override
  public void createChildren() {
    super.createChildren();
    createFigures();
  }


  private void createFigures() {
    createTextFigure();
  }

  protected void createTextFigure() {
    if (textFigure == null) {
      textFigure = FigureFactory.getInstance().createTextFigure();
      // Labels owned by a shape marker get flags 69, which is the 68 used elsewhere with bit 1
      // also set.
      if (getController() instanceof ShapeMarkerPresentation) {
        textFigure.setFlags(69);
      } else {
        textFigure.setFlags(68);
      }
      textFigure.setModel(getNotifier());
      textFigure.setEnabled(true);
      textFigure.setAlpha(0.0F);
      // Comment labels, and labels whose owners yield no feature, get selection mode 0 and wrap
      // mode 100; all other labels get 1 and 101.
      if (isNonCommentLabel()) {
        textFigure.setSelectionMode((byte) 1);
        textFigure.setWrapMode((byte) 101);
      } else {
        textFigure.setSelectionMode((byte) 0);
        textFigure.setWrapMode((byte) 100);
      }
      textFigure.setMultiline(true);
      textFigure.setOwner(this);
      // Editability is read only here, so later changes to the property descriptor are not picked
      // up; update only touches the enabled state.
      textFigure.setEditable(isEditable());
      addFigure(textFigure);
    }
  }

  protected boolean isEditable() {
    // Returns the canSetProperty answer for the first owner that has a feature, an
    // IItemPropertySource adapter and a descriptor. Owners that fail any step are skipped, and if
    // none qualify the result is false.
    for (GSNElement owner : this.getNotifier().getSemanticElements()) {
      EStructuralFeature labelFeature = this.getFeature(owner);
      if (labelFeature != null) {
        IItemPropertySource propertySource = Adapters.adapt(owner, IItemPropertySource.class);
        if (propertySource != null) {
          IItemPropertyDescriptor descriptor = propertySource.getPropertyDescriptor(owner, labelFeature);
          if (descriptor != null) {
            return descriptor.canSetProperty(owner);
          }
        }
      }
    }
    return false;
  }

  protected boolean isNonCommentLabel() {
    // The first owner with a non-null feature decides the result. Identifier and content labels
    // get a feature for any owner, so for them the first owner of any kind decides; with no owners
    // the result is false.
    for (GSNElement owner : this.getNotifier().getSemanticElements()) {
      EStructuralFeature labelFeature = this.getFeature(owner);
      if (labelFeature != null)
        return !(owner instanceof Comment);
    }
    return false;
  }

  protected EStructuralFeature getFeature(GSNElement owner) {
    // The label's own kind takes precedence over the owner's kind: a content label owned by a
    // Comment yields CONTENT, not COMMENT_BODY.
    GSNLabel element = this.getNotifier();
    if (element instanceof GSNIdentifierLabel) {
      return GSNPackage.Literals.IDENTIFIER;
    } else if (element instanceof GSNContentLabel) {
      return GSNPackage.Literals.CONTENT;
    } else if (owner instanceof Comment) {
      return GSNPackage.Literals.COMMENT_BODY;
    } else if (owner instanceof AssuranceClaimPoint) {
      return GSNPackage.Literals.IDENTIFIER;
    }
    return null;
  }

  @Override
  protected void update() {
    super.update();
    updateText();
  }

  private void updateText() {
    // A null text becomes the empty string, and the tooltip mirrors the text.
    String text = Objects.toString(LabelTextUtil.getText(this.getNotifier()), "");
    textFigure.setText(text);
    textFigure.setTooltip(text);
    Object model = this.getController().getModel();
    // Visibility is synced only when the controller's model is a Shape; otherwise the figure keeps
    // its current visibility.
    if (model instanceof Shape) {
      textFigure.setVisible(((Shape) model).isVisible());
    }

    ElementPolicy policy = findElementPolicy();
    // With no policy, the enabled state stays as last set, which is true from creation.
    if (policy != null) {
      boolean editable = policy.isEnabled(getNotifier());
      textFigure.setEnabled(editable);
    }
  }

  @Override
  public void refreshLayout() {
    super.refreshLayout();
    // The font is reapplied after every layout refresh.
    this.updateStyle();
  }

  protected void applyStyle() {
    Connections.applyTextColor(textFigure, this.getNotifier(), STROKE_KIND);
    textFigure.setHorizontalAlignment(ALIGN_CENTER);
  }

  protected void updateStyle() {
    Connections.applyFont(textFigure, this.getNotifier());
  }

  @Override
  protected void applyBounds(Bounds bounds) {
    super.applyBounds(bounds);
    this.layoutText(bounds);
  }

  private void layoutText(Bounds bounds) {
    textFigure.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  }

  protected Control createTextHandle(Rectangle2D bounds) {
    // The handle is built around the text figure's largeBox rather than its plain bounds.
    return super.createBoundsHandle(textFigure.largeBox, bounds);
  }

  @Override
  public void setLayer(int layer) {
    super.setLayer(layer);
    textFigure.setLayer(layer);
  }

  @Override
  public void setSelectable(boolean selectable) {
    textFigure.setSelectable(selectable);
    super.setSelectable(selectable);
  }

  public void setSelectableState(boolean selectable) {
    // Forwards only for comment labels, or labels whose owners yield no feature; for other labels
    // the call does nothing.
    if (!this.isNonCommentLabel()) {
      this.getController().setSelectable(selectable);
    }
  }

  @Override
  public Target getToolTipProvider() {
    Controller owner = this.getController();
    // The owner's tooltip provider wins when the owner is a Target and returns a non-null
    // provider.
    if (owner instanceof Target) {
      Target element = ((Target) owner).getToolTipProvider();
      if (element != null)
        return element;
    }
    return super.getToolTipProvider();
  }

  public DragHandle createPointHandle(Point2D mousePoint) {
    Controller owner = this.getController();
    // Checks are made in order: a shape owner, then an edge owner, then a label on a claim point;
    // anything else gets no handle.
    if (owner instanceof AbstractGsnShape) {
      return ((AbstractGsnShape) owner).createPointHandle(mousePoint);
    } else if (owner instanceof EdgePresenterBase) {
      return ((EdgePresenterBase) owner).createPointHandle(mousePoint);
    } else if (Elements.hasModelElement(getNotifier(), AssuranceClaimPoint.class)) {
      return new ShapeToolBase(this, mousePoint);
    }

    return null;
  }

  private ElementPolicy findElementPolicy() {
    // Returns null when the parent element has no ProviderRegistry adapter or the adapter has no
    // registry for it.
    GSNDiagramElement element = this.getNotifier().getParentElement();
    ProviderRegistry providers = Adapters.adapt(element, ProviderRegistry.class);
    if (providers == null) {
      return null;
    }

    ExtensionRegistry registry = providers.getRegistry(element);
    if (registry == null) {
      return null;
    }

    return registry.getExtension(new LabelKindSwitch().doSwitch(this.getNotifier()), ElementPolicy.class);
  }

  /**
   * Maps the label kind to the key used to find its element policy: "idLabel", "contentLabel" or
   * "label".
   */
  protected static class LabelKindSwitch extends LabelSwitch<String> {

    public String caseIdentifierLabel(GSNIdentifierLabel element) {
      return "idLabel";
    }

    public String caseContentLabel(GSNContentLabel element) {
      return "contentLabel";
    }

    public String caseLabel(GSNLabel element) {
      return "label";
    }
  }
}
