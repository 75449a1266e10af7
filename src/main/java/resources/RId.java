package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class RId {
    public static final int category_divider = R.id.category_divider;
    public static final int category_title = R.id.category_title;
    public static final int shortcut_button = R.id.shortcut_button;
    public static final int shortcuts_recycler_view = R.id.shortcuts_recycler_view;
}
