/*
 * Default FontFamily; it passes null to the parent and prints as FontFamily.Default.
 */
package unnamed;

public final class DefaultFontFamily extends FontFamily {
    public DefaultFontFamily() {
        super(null);
    }

    @Override
    public String toString() {
        return "FontFamily.Default";
    }
}
