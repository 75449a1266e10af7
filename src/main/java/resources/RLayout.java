package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class RLayout {
    public static final int item_category_with_shortcuts = R.layout.item_category_with_shortcuts;
    public static final int item_shortcut = R.layout.item_shortcut;
}
