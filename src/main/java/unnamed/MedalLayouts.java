package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class MedalLayouts {
    public static final int fragment_medal_category = R.layout.fragment_medal_category;
}
