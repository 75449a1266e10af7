package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes {
    public static final int week_day_item = R.layout.week_day_item;
}
