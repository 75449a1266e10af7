/*
 * Fixed values for the library name and SDK version, with the enabled default set to false.
 */
package unnamed;

public final class LibraryConstants {
  public static final String SDK_VERSION = "21.0.5";
  public static final String LIBRARY_NAME = "FIREPERF";
  public static final Boolean DEFAULT_ENABLED = false;
}
