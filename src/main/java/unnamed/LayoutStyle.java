/*
 * Picks a dark or light resource id for background, text, icon, hint, label, padding, margin and
 * spacing, using one dark flag fixed at construction.
 */
package unnamed;

public final class LayoutStyle {
    public final boolean dark;

    public LayoutStyle(boolean dark) {
        this.dark = dark;
    }

    public final int getBackgroundRes() {
        return this.dark ? Palette.backgroundDark : Palette.backgroundLight;
    }

    /**
     * Hint and label resolve to the same secondary text resources in both modes.
     */
    public final int getHintRes() {
        return this.dark ? Palette.secondaryTextDark : Palette.secondaryTextLight;
    }

    public final int getIconRes() {
        return this.dark ? Palette.iconDark : Palette.iconLight;
    }

    public final int getLabelRes() {
        return this.dark ? Palette.secondaryTextDark : Palette.secondaryTextLight;
    }

    /**
     * In light mode the margin uses spacingLight, the same id that getSpacingRes returns.
     */
    public final int getMarginRes() {
        return this.dark ? Palette.marginDark : Palette.spacingLight;
    }

    public final int getPaddingRes() {
        return this.dark ? Palette.paddingDark : Palette.paddingLight;
    }

    public final int getSpacingRes() {
        return this.dark ? Palette.spacingDark : Palette.spacingLight;
    }

    public final int getTextRes() {
        return this.dark ? Palette.textDark : Palette.textLight;
    }
}
