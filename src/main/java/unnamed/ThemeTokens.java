/*
 * Maps named component color slots onto two base roles and holds a disabled opacity of 0.38. The
 * field initializers run before the static block, so onSurfaceVariantColor is already set when the
 * block reads it. Through the assignment chains, every disabled and container slot resolves to
 * OnSurfaceVariant, and every primary slot plus activeColor resolves to Primary.
 */
package unnamed;

public final class ThemeTokens {
    public static final ThemeTokens INSTANCE = new ThemeTokens();
    public static final ColorRole onSurfaceColor = ColorRole.OnSurface;
    public static final float disabledOpacity = 0.38f;
    public static final ColorRole onSurfaceVariantColor = ColorRole.OnSurfaceVariant;
    public static final ColorRole disabledColor;
    public static final ColorRole disabledIconColor;
    public static final ColorRole disabledTextColor;
    public static final ColorRole primaryColor;
    public static final ColorRole primaryIconColor;
    public static final ColorRole primaryTextColor;
    public static final ColorRole activeColor;
    public static final ColorRole containerColor;
    public static final ColorRole containerTextColor;
    public static final ColorRole containerIconColor;
    public static final ColorRole containerShapeColor;

    static {
        final ColorRole onSurfaceVariantColor = ThemeTokens.onSurfaceVariantColor;
        disabledColor = onSurfaceVariantColor;
        disabledIconColor = disabledColor;
        disabledTextColor = disabledIconColor;
        primaryColor = ColorRole.Primary;

        primaryIconColor = primaryColor;
        primaryTextColor = primaryIconColor;
        activeColor = primaryTextColor;
        // The container slots copy the disabled chain, so they end up OnSurfaceVariant too, not
        // Primary.
        containerColor = disabledTextColor;
        containerTextColor = containerColor;
        containerIconColor = containerTextColor;
        containerShapeColor = containerIconColor;
    }

    public final float getDisabledOpacity() {
        return disabledOpacity;
    }
}
