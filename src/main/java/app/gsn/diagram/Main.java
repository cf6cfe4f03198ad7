/*
 * Checks the argument, loads settings if the file is there, loads the diagram from the XMI file
 * and opens a Swing window on it; load can also be called on its own. A wrong argument count exits
 * with status 2 and a file that cannot be loaded with status 1, both before any window opens.
 */
package app.gsn.diagram;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.astah.gsn.model.GSNPackage;
import net.astah.gsn.notation.GSNDiagram;
import net.astah.gsn.notation.GSNNotationPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Starts the editor: reads settings.properties from the working directory when it is there, loads
 * the .gsn file named on the command line and shows its diagram in a window.
 */
public final class Main {

  private Main() {
  }

  public static void main(String[] args) throws IOException {
    if (args.length != 1) {
      System.err.println("usage: java -jar target/gsn-editor.jar <file.gsn>");
      System.exit(2);
    }
    // The path is relative, so settings are looked up in the working directory; without the file
    // AppConfig.settings is left as it was.
    Path settings = Path.of("settings.properties");
    if (Files.isRegularFile(settings)) {
      AppConfig.settings = AppConfig.load(settings);
    }
    GSNDiagram diagram;
    try {
      diagram = load(args[0]);
    } catch (IOException | RuntimeException e) {
      System.err.println("Cannot open " + args[0] + ": " + e.getMessage());
      System.exit(1);
      // System.exit never returns, but the compiler cannot know that; this return keeps diagram
      // definitely assigned below.
      return;
    }
    // The window and view are built on the event dispatch thread, after every check in main has
    // passed.
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame(new File(args[0]).getName() + " - GSN editor");
      frame.add(new JScrollPane(new DiagramView(diagram)));
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(1200, 850);
      frame.setVisible(true);
    });
  }

  /**
   * Loads a .gsn file into a resource set that has the presenter factory and EMF's reflective item
   * providers registered, and returns the diagram it holds.
   */
  public static GSNDiagram load(String path) throws IOException {
    File file = new File(path);
    if (!file.isFile()) {
      throw new IOException("no such file");
    }
    ResourceSet resources = new ResourceSetImpl();
    // Registering both packages under their namespace URIs lets the XMI parser resolve the element
    // types that the file names.
    resources.getPackageRegistry().put(GSNPackage.NS_URI, GSNPackage.eINSTANCE);
    resources.getPackageRegistry().put(GSNNotationPackage.NS_URI, GSNNotationPackage.eINSTANCE);
    resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("gsn", new XMIResourceFactoryImpl());
    resources.getAdapterFactories().add(new EditPartProviderFactory());
    resources.getAdapterFactories().add(new ReflectiveItemProviderAdapterFactory());
    Resource resource = resources.getResource(URI.createFileURI(file.getAbsolutePath()), true);
    // Takes the first diagram among the resource's top-level objects; null means there is none.
    GSNDiagram diagram = (GSNDiagram) EcoreUtil.getObjectByType(resource.getContents(),
        GSNNotationPackage.Literals.GSN_DIAGRAM);
    if (diagram == null) {
      throw new IOException("it holds no diagram");
    }
    return diagram;
  }
}
