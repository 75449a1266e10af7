/*
 * Keeps one shared PlatformTextStyle, built with false, and hands it out from getInstance.
 */
package unnamed;

public final class PlatformTextStyleHolder {
    public static final PlatformTextStyle DEFAULT = new PlatformTextStyle(false);

    public static final PlatformTextStyle getInstance() {
        return DEFAULT;
    }
}
