/*
 * Holds three fixed integer resource identifiers named for theme lookups.
 */
package unnamed;

public final class ThemeResources {

  public static final int THEME_RES = 2132017463;

  public static final int themeResId = 2131886098;

  public static final int THEME_ID = 2131951852;
}
