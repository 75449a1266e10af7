package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class ItemLayouts {
    public static final int pv_dropped_marker = R.layout.pv_dropped_marker;
    public static final int resultItemView = R.layout.resultItemView;
}
