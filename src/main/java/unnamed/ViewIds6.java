package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class ViewIds6 {
    public static final int optionGroup = R.id.optionGroup;
    public static final int rootLayout = R.id.rootLayout;
}
