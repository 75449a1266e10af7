package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class RDrawable {
    public static final int more_shortcuts_icon = R.drawable.more_shortcuts_icon;
    public static final int shortcut_icon_placeholder = R.drawable.shortcut_icon_placeholder;
}
