package app.gsn.diagram;

import java.util.Map;

/**
 * The extensions of a diagram by key.
 */
public class ExtensionRegistry {

  private final Map<String, ?> extensions;

  public ExtensionRegistry(Map<String, ?> extensions) {
    this.extensions = extensions;
  }

  /**
   * Returns null when the key names no extension of the type.
   */
  public <T> T getExtension(String key, Class<T> type) {
    Object extension = extensions.get(key);
    return type.isInstance(extension) ? type.cast(extension) : null;
  }
}
