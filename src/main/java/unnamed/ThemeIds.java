/*
 * Holds two constant integer style identifiers, referenced by name.
 */
package unnamed;

public final class ThemeIds {
    public final static int primaryStyle = 2131886087;
    public final static int secondaryStyle = 2131886097;
}
