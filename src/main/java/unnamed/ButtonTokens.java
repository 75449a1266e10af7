/*
 * Static table of button design tokens: colour roles and two size values, many of them aliases
 * chained from earlier fields, with getters exposing a subset through the INSTANCE singleton.
 */
package unnamed;

public final class ButtonTokens {
    public static final ButtonTokens INSTANCE = new ButtonTokens();
    public static final ColorRole disabledColor = ColorRole.OnSurface;
    /**
     * Aliases resolve in declaration order; these qualified references are not rejected as forward
     * references, so moving a field above its source would make it read null.
     */
    public static final ColorRole disabledContentColor = ButtonTokens.disabledColor;
    public static final float iconSize = 20.0F;
    public static final ColorRole primaryColor = ColorRole.Primary;
    /**
     * focusedColor, selectedColor and selectedIconColor all resolve back to Primary.
     */
    public static final ColorRole focusedColor = ButtonTokens.primaryColor;
    public static final ColorRole selectedColor = ButtonTokens.focusedColor;
    public static final ColorRole selectedIconColor = ButtonTokens.selectedColor;
    public static final float avatarSize = 40.0F;
    /**
     * pressedColor, hoverColor and hoverContentColor all follow the chain back to OnSurface
     * through disabledContentColor.
     */
    public static final ColorRole pressedColor = ButtonTokens.disabledContentColor;
    public static final ColorRole hoverColor = ButtonTokens.pressedColor;
    public static final ColorRole variantColor = ColorRole.OnSurfaceVariant;
    public static final ColorRole hoverContentColor = ButtonTokens.hoverColor;

    public final ColorRole getDisabledColor() {
        return disabledColor;
    }

    public final ColorRole getDisabledContentColor() {
        return disabledContentColor;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final ColorRole getSelectedColor() {
        return selectedColor;
    }

    public final float getAvatarSize() {
        return avatarSize;
    }

    public final ColorRole getVariantColor() {
        return variantColor;
    }
}
