package app.gsn.diagram;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The application's settings, read from a plain properties file; settings is null until one is read.
 */
public final class AppConfig {

  public static AppConfig settings;

  private final Properties properties = new Properties();

  public static AppConfig load(Path file) throws IOException {
    AppConfig config = new AppConfig();
    try (Reader reader = Files.newBufferedReader(file)) {
      config.properties.load(reader);
    }
    return config;
  }

  public boolean getBoolean(String key) {
    return Boolean.parseBoolean(properties.getProperty(key));
  }
}
