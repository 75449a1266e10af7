package org.zenvevex.belrotro.searchModule.ui.model;

/**
 * A shortcut that ships with the app: its name is a string resource, its icon a drawable name and
 * its color a hex string, as in {@link ShortcutObject}.
 */
public class LocalShortcut {
    public final int nameResId;
    public final String icon;
    public final String color;

    public LocalShortcut(int nameResId, String icon, String color) {
        this.nameResId = nameResId;
        this.icon = icon;
        this.color = color;
    }
}
