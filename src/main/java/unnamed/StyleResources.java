/*
 * Holds a single style resource ID used as the default theme.
 */
package unnamed;

public final class StyleResources {
    public static final int DEFAULT_THEME = 2131755008;
}
