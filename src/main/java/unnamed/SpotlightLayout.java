/*
 * Holds one int constant, LAYOUT_ID, for use as a layout id.
 */
package unnamed;

public final class SpotlightLayout {
    public static final int LAYOUT_ID = 2131427413;
}
