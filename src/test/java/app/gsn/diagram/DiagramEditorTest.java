/*
 * Loads the example diagram through Main.load, wraps it in a DiagramView, and checks the presenter
 * tree the registered factory builds, then its drawing, labels, markers, edge paths, selection,
 * dragging and reconnection. The @BeforeEach method reloads the file and clears the static
 * AppConfig.settings before every test, so model edits and settings never carry from one test to
 * another. Presenters are found by a depth-first search from the diagram presenter, matched on the
 * IDENTIFIER of their model elements. Tests that change the model either call view.refresh or act
 * through press, drag, release and hover in view coordinates.
 */
package app.gsn.diagram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.Point2D;
import net.astah.gsn.model.GSNPackage;
import net.astah.gsn.model.Goal;
import net.astah.gsn.notation.GSNContentLabel;
import net.astah.gsn.notation.GSNEdge;
import net.astah.gsn.notation.GSNGraphicalShape;
import net.astah.gsn.notation.GSNIdentifierLabel;
import net.astah.gsn.notation.GSNLabel;
import net.astah.gsn.notation.GSNNotationPackage;
import net.astah.gsn.notation.GSNShape;
import net.astah.gsn.notation.GSNSharedGroup;
import net.astah.notation.Shape;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the example the way the program does and works the diagram through the view and the
 * presenters the registered factory makes.
 */
class DiagramEditorTest {

  private DiagramView view;

  @BeforeEach
  void open() throws IOException {
    // AppConfig.settings is static and frameSurroundsContentAndFollowsSetting assigns it, so it is
    // reset here before the view reads it.
    AppConfig.settings = null;
    view = new DiagramView(Main.load("examples/example.gsn"));
  }

  private Tool<?, ?> find(Predicate<Tool<?, ?>> test) {
    return find(view.getDiagram(), test);
  }

  /**
   * Pre-order search: the part is tested before its children, and the children in getParts order;
   * the first match wins and null means no match anywhere.
   */
  private static Tool<?, ?> find(Tool<?, ?> part, Predicate<Tool<?, ?>> test) {
    if (test.test(part)) {
      return part;
    }
    return part.getParts().stream().map(child -> find(child, test)).filter(found -> found != null)
        .findFirst().orElse(null);
  }

  /**
   * True only when the presenter's element is a DiagramElement with a model element whose
   * IDENTIFIER equals id; id.equals also copes with a model element that has no identifier.
   */
  private static boolean shows(Tool<?, ?> part, String id) {
    return part.getElement() instanceof DiagramElement element && element.getModelElements().stream()
        .anyMatch(model -> id.equals(model.eGet(GSNPackage.Literals.IDENTIFIER)));
  }

  /** The node or edge presenter of the model element with the identifier. */
  private Tool<?, ?> part(String id) {
    // Labels show the same model element as their node or edge, so they are excluded to make this
    // return the node or edge presenter.
    return find(part -> !(part.getElement() instanceof GSNLabel) && shows(part, id));
  }

  private LabelPresentation label(String id, Class<?> kind) {
    // The cast fails with ClassCastException if the first matching presenter is not a
    // LabelPresentation; no match returns null.
    return (LabelPresentation) find(part -> kind.isInstance(part.getElement()) && shows(part, id));
  }

  private Color pixel(int x, int y) {
    // The view is sized to the image and painted anew for each sampled pixel; x must stay below
    // 1000 and y below 700 or getRGB throws.
    BufferedImage image = new BufferedImage(1000, 700, BufferedImage.TYPE_INT_RGB);
    view.setSize(1000, 700);
    view.paint(image.createGraphics());
    return new Color(image.getRGB(x, y));
  }

  private void drag(double fromX, double fromY, double toX, double toY) {
    // One full gesture: press at the start, a single drag step, and release at the same point the
    // drag reached.
    view.press(new Point2D(fromX, fromY), false);
    view.drag(new Point2D(toX, toY));
    view.release(new Point2D(toX, toY), null);
  }

  private static Shape shape(Tool<?, ?> part) {
    return (Shape) part.getElement();
  }

  @Test
  void missingOrUnreadableFileFails(@TempDir Path dir) throws IOException {
    // A path that does not exist must raise IOException, while a file whose text is not a diagram
    // may raise any unchecked exception.
    assertThrows(IOException.class, () -> Main.load(dir.resolve("none.gsn").toString()));
    Path broken = Files.writeString(dir.resolve("broken.gsn"), "not a diagram");
    assertThrows(RuntimeException.class, () -> Main.load(broken.toString()));
  }

  @Test
  void factoryGivesEachElementItsPresenter() {
    // assertSame on the class means a subclass of the expected presenter fails; the default branch
    // covers only "IC1", the last identifier in the list.
    List.of("G1", "S1", "Sn1", "C1", "J1", "A1", "M1", "Cm1", "SB1", "IC1").forEach(id -> assertSame(
        switch (id) {
          case "G1" -> GoalShapePresentation.class;
          case "S1" -> GsnStrategyShape.class;
          case "Sn1" -> GsnSolutionShape.class;
          case "C1" -> GsnContextShape.class;
          case "J1" -> JustificationPresentation.class;
          case "A1" -> GsnAssumptionShape.class;
          case "M1" -> ModuleEditPart.class;
          case "Cm1" -> CommentEditPart.class;
          case "SB1" -> GsnConnectedEdge.class;
          default -> ConnectorLabelPresentation.class;
        }, part(id).getClass(), id));
    assertInstanceOf(LabelPresentation.class, label("G1", GSNIdentifierLabel.class));
    // The marker presenter is expected as the last child of the presenters of SB3 and G2.
    assertInstanceOf(ShapeMarkerPresentation.class, part("SB3").getParts().getLast());
    assertInstanceOf(ShapeMarkerPresentation.class, part("G2").getParts().getLast());
    assertTrue(find(part -> part instanceof CommentEdgeEditPart) != null);
    Tool<?, ?> group = find(part -> part.getElement() instanceof GSNSharedGroup);
    assertInstanceOf(GsnSharedGroupPresenter.class, group);
    // The presenter of C2 hangs under the group presenter, so group members are nested in the
    // presenter tree.
    assertSame(group, part("C2").getParent());
    assertSame(GsnShapePresenter.class, find(part -> part.getElement() instanceof GSNGraphicalShape).getClass());
  }

  @Test
  void unknownElementsGetNoPresenter() {
    EditPartProviderFactory.EditPartCreator creator = new EditPartProviderFactory.EditPartCreator();
    GSNShape plain = new GSNShape();
    // A shape with no model element, and an edge with a goal source but no target, both yield null
    // rather than a presenter.
    assertNull(creator.createShapePart(plain));
    GSNShape goal = new GSNShape();
    goal.getModelElements().add(new Goal());
    GSNEdge edge = new GSNEdge();
    edge.setSource(goal);
    assertNull(creator.createEdgePart(edge));
  }

  @Test
  void frameSurroundsContentAndFollowsSetting(@TempDir Path dir) throws IOException {
    GsnDiagramPresentation diagram = view.getDiagram();
    assertTrue(diagram.getFrameFigure().isVisible());
    assertEquals(50, diagram.getX());
    assertEquals(10, diagram.getY());
    assertEquals(860, diagram.getWidth());
    // The setting is loaded from a written properties file; view.refresh must then hide the frame
    // without reloading the diagram.
    AppConfig.settings = AppConfig.load(Files.writeString(dir.resolve("s.properties"),
        "basic.diagram_frame_visibility=false"));
    view.refresh();
    assertFalse(diagram.getFrameFigure().isVisible());
  }

  @Test
  void nodeShapesFollowBoundsAndStyle() {
    Point2D[] slant = ((GsnStrategyShape) part("S1")).polygon.getPoints();
    // The strategy polygon slants by 12: with bounds from x 380 to 580 and y 150 to 210, the top
    // edge starts at 392 and the bottom edge ends at 568.
    assertEquals(List.of(new Point2D(392, 150), new Point2D(580, 150), new Point2D(568, 210), new Point2D(380, 210)),
        List.of(slant));
    ModuleEditPart module = (ModuleEditPart) part("M1");
    assertEquals(new java.awt.geom.Rectangle2D.Double(700, 290, 80, 15), module.tab.getBounds2D());
    // The content box starts at y 305, where the 15-high tab that begins at y 290 ends.
    assertEquals(new java.awt.geom.Rectangle2D.Double(700, 305, 200, 105), module.contentBox.getBounds2D());
    assertTrue(module.frame.nested);
    shape(part("C1")).getBounds().eSet(GSNNotationPackage.Literals.WIDTH, 10.0);
    view.refresh();
    // Setting the context shape's width to 10 still gives a text block 20 wide, so a minimum width
    // applies.
    assertEquals(20, ((GsnContextShape) part("C1")).textBlock.getWidth());
    assertEquals(new Color(0xe8f4ff), pixel(420, 350));
    assertEquals(Color.WHITE, pixel(70, 350));
    assertEquals(Color.PINK, pixel(800, 635));
    assertEquals(Color.PINK, pixel(723, 635));
    // Changing the comment's ALPHA changes the colour painted at the same pixel, which was PINK
    // before.
    shape(part("Cm1")).eSet(GSNNotationPackage.Literals.ALPHA, 8.0);
    view.refresh();
    assertTrue(pixel(723, 635).getRed() < 100);
  }

  @Test
  void publicMarkerSitsAtIdentifierLabelOfPublicElementsOnly() {
    IdentifierDecorator marker = ((GoalShapePresentation) part("G1")).markerFigure;
    Control small = (Control) marker.getChildren().getFirst();
    Control large = (Control) marker.getChildren().getLast();
    assertTrue(small.isVisible());
    assertEquals(new java.awt.geom.Rectangle2D.Double(565, 20, 7, 3), small.getBounds2D());
    // The large part sits right below the small one: 20 plus the small height 3 gives 23.
    assertEquals(new java.awt.geom.Rectangle2D.Double(565, 23, 15, 8), large.getBounds2D());
    assertTrue(((Control) ((GsnSolutionShape) part("Sn1")).visibilityIcon.getChildren().getFirst()).isVisible());
    // G3 and J1 must keep the marker hidden, while G1 and Sn1 show it.
    assertFalse(((Control) ((GoalShapePresentation) part("G3")).markerFigure.getChildren().getFirst()).isVisible());
    assertFalse(((Control) ((JustificationPresentation) part("J1")).markerFigure.getChildren().getFirst()).isVisible());
  }

  @Test
  void labelsShowTextAndFollowPolicyAndEdits() {
    LabelPresentation content = label("G3", GSNContentLabel.class);
    assertEquals("Hazard H2 is mitigated", content.textFigure.getText());
    assertEquals("Hazard H2 is mitigated", content.textFigure.getTooltip());
    assertTrue(content.textFigure.isEditable());
    assertFalse(label("M1", GSNLabel.class).textFigure.isEditable());
    assertTrue(label("G3", GSNIdentifierLabel.class).textFigure.isEnabled());
    assertFalse(label("G1", GSNIdentifierLabel.class).textFigure.isEnabled());
    // Editing at a point over G1's identifier opens no editor component; editing at G3's content
    // label adds one.
    view.edit(new Point2D(480, 25));
    assertEquals(0, view.getComponentCount());
    view.edit(new Point2D(500, 335));
    assertEquals(1, view.getComponentCount());
    // The commit writes CONTENT on the model element, and the label's text follows it.
    view.commit(content, "Hazard H2 is controlled");
    assertEquals("Hazard H2 is controlled",
        shape(part("G3")).getModelElements().getFirst().eGet(GSNPackage.Literals.CONTENT));
    assertEquals("Hazard H2 is controlled", label("G3", GSNContentLabel.class).textFigure.getText());
  }

  @Test
  void markersFollowModelFlags() {
    // The undeveloped marker of G2 shows only its first figure.
    List<Control> undeveloped = part("G2").getParts().getLast().getFigures();
    assertTrue(undeveloped.get(0).isVisible());
    assertFalse(undeveloped.get(1).isVisible());
    assertFalse(undeveloped.get(2).isVisible());
    List<Control> uninstantiated = part("A1").getParts().getLast().getFigures();
    assertFalse(uninstantiated.get(0).isVisible());
    assertTrue(uninstantiated.get(1).isVisible());
    // The uninstantiated marker of A1 is a triangle, the second of its figures.
    assertEquals(3, ((PolygonShape) uninstantiated.get(1)).getPoints().length);
    List<Control> claimPoint = part("SB3").getParts().getLast().getFigures();
    assertFalse(claimPoint.get(0).isVisible());
    assertTrue(claimPoint.get(2).isVisible());
    assertEquals(new Point2D(490, 246), ((PolygonShape) claimPoint.get(0)).getPoints()[0]);
  }

  @Test
  void edgesPlaceLabelsAndSplitAroundMarkers() {
    // Labels sit at the middle of the edge path plus the drawing's offset: Tool.placeLabels takes
    // points (n-1)/2 and n/2, so for a four-point path it averages points 1 and 2.
    assertEquals(481, label("SB1", GSNLabel.class).textFigure.getX());
    assertEquals(139, label("SB1", GSNLabel.class).textFigure.getY());
    assertEquals(631, label("IC1", GSNLabel.class).textFigure.getX());
    assertEquals(73, label("IC1", GSNLabel.class).textFigure.getY());
    // SB5 must get exactly the plain drawing, while SB3 gets the split drawing around its marker.
    assertSame(EdgePresenter.class, part("SB5").getToolResult().getClass());
    GsnEdgeWithHandle split = assertInstanceOf(GsnEdgeWithHandle.class, part("SB3").getToolResult());
    Point2D[] first = split.handle.getPoints();
    // The handle part ends where the edge part begins, so the two pieces join.
    assertEquals(first[first.length - 1], split.edgeShape.getPoints()[0]);
    // Highlighting passes both ways: from the handle to the edge and its highlight line, and back
    // from the edge to the handle.
    split.handle.setHighlighted(true);
    assertTrue(split.edgeShape.isHighlighted());
    assertTrue(split.highlightLine.isVisible());
    split.edgeShape.setHighlighted(false);
    assertFalse(split.handle.isHighlighted());
  }

  @Test
  void clickSelectsAndHoverHighlights() {
    Tool<?, ?> goal = part("G3");
    // Tool.setSelected marks all figures, so the goal's box figure is selected along with the
    // presenter.
    view.press(new Point2D(403, 341), false);
    assertTrue(goal.isSelected());
    assertTrue(((GoalShapePresentation) goal).boxFigure.isSelected());
    view.press(new Point2D(300, 545), false);
    assertFalse(goal.isSelected());
    ModuleEditPart module = (ModuleEditPart) part("M1");
    // A press inside the module's content box does not select the frame; a press at y 295, within
    // the tab from 290 to 305, does.
    view.press(new Point2D(705, 400), false);
    assertFalse(module.frame.isSelected());
    view.press(new Point2D(705, 295), false);
    assertTrue(module.frame.isSelected());
    Tool<?, ?> edge = part("IC1");
    EdgePresenter drawing = (EdgePresenter) edge.getToolResult();
    // Selecting the drawing's edge shape selects the edge presenter, and deselecting it clears the
    // presenter.
    drawing.edgeShape.setSelected(true);
    assertTrue(edge.isSelected());
    drawing.edgeShape.setSelected(false);
    assertFalse(edge.isSelected());
    view.hover(new Point2D(630, 55));
    assertTrue(drawing.highlightLine.isVisible());
    view.hover(new Point2D(300, 545));
    assertFalse(drawing.highlightLine.isVisible());
  }

  @Test
  void dragMovesNodeIntoModuleOrDiagramOrNowhere() {
    Shape g4 = shape(part("G4"));
    // Dropping G4 on empty diagram space moves it out of the module into the diagram, and the
    // module frame stops drawing as nested.
    drag(717, 393, 300, 545);
    assertSame(view.getDiagram().getElement(), g4.eContainer());
    assertFalse(((ModuleEditPart) part("M1")).frame.nested);
    Shape g5 = shape(part("G5"));
    // Dropping G5 inside the module makes the module its container and moves its identifier label
    // with it.
    drag(723, 520, 705, 400);
    assertSame(shape(part("M1")), g5.eContainer());
    assertEquals(702, g5.getBounds().getX());
    assertEquals(350, shape(label("G5", GSNIdentifierLabel.class)).getBounds().getY());
    assertTrue(((ModuleEditPart) part("M1")).frame.nested);
    Shape g2 = shape(part("G2"));
    // Dropping G2 over another node leaves it in the diagram, at x 60.
    drag(63, 340, 500, 330);
    assertSame(view.getDiagram().getElement(), g2.eContainer());
    assertEquals(60, g2.getBounds().getX());
  }

  @Test
  void edgeEndsReconnectToNodes() {
    GSNEdge contextEdge = (GSNEdge) part("IC3").getElement();
    // Dragging the target end of IC3 onto A1 and then onto J1 reconnects the target each time.
    drag(501, 400, 300, 545);
    assertSame(shape(part("A1")), contextEdge.getTarget());
    drag(501, 400, 780, 195);
    assertSame(shape(part("J1")), contextEdge.getTarget());
    GSNEdge solutionEdge = (GSNEdge) part("SB5").getElement();
    Point2D start = ((EdgePresenter) part("SB5").getToolResult()).edgeShape.getPoints()[0];
    // Grabbing SB5 one pixel below its first path point moves its source to G3.
    drag(start.x, start.y + 1, 500, 330);
    assertSame(shape(part("G3")), solutionEdge.getSource());
    GSNEdge goalContextEdge = (GSNEdge) part("IC1").getElement();
    Point2D[] path = ((EdgePresenter) part("IC1").getToolResult()).edgeShape.getPoints();
    // Dragging only the last point of IC1 changes its target and keeps G1 as its source.
    drag(path[path.length - 1].x, path[path.length - 1].y, 500, 480);
    assertSame(shape(part("A1")), goalContextEdge.getTarget());
    assertSame(shape(part("G1")), goalContextEdge.getSource());
  }

  @Test
  void groupsAndGraphicalShapesShowWithChildren() {
    Control frame = find(part -> part.getElement() instanceof GSNSharedGroup).getFigures().getFirst();
    // The group's first figure is its dashed frame, set to the group's bounds.
    assertEquals(new java.awt.geom.Rectangle2D.Double(170, 580, 220, 80), frame.getBounds2D());
    assertEquals(new Color(0xeeeeee), pixel(430, 625));
    assertInstanceOf(LabelPresentation.class,
        find(part -> part.getElement() instanceof GSNGraphicalShape).getParts().getFirst());
  }
}
