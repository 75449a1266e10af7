/*
 * Holds two address panel button view ids as constants.
 */
package unnamed;

public final class ResIds3 {
    public static final int FIRST_RES_ID = R.id.address_panel_follow_route_button;
    public static final int SECOND_RES_ID = R.id.address_panel_go_button;
}
