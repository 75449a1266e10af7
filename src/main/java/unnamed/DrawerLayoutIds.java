/*
 * Fixed integer layout identifiers for the drawer's footer, header and item views.
 */
package unnamed;

public final class DrawerLayoutIds {
    public static final int FOOTER_LAYOUT = 2131558995;
    public static final int HEADER_LAYOUT = 2131558996;
    public static final int ITEM_LAYOUT = 2131558997;
}
