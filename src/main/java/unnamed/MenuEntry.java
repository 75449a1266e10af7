/*
 * Immutable menu entry holding a label string resource id, an icon resource id, and a no-argument
 * function that produces the entry's MenuItemContent when clicked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MenuEntry {
    public final int labelRes;
    public final int iconRes;
    public final Function0<MenuItemContent> onClick;

    public MenuEntry(int labelRes, int iconRes, Function0<MenuItemContent> onClick) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.onClick = onClick;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final Function0<MenuItemContent> getOnClick() {
        return onClick;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
