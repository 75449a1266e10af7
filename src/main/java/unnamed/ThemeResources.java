package unnamed;

public final class ThemeResources {

  /**
   * Resource id kept as a literal. Nothing here ties it to a resource name.
   */
  public static final int THEME_RES = 2132017463;
}
