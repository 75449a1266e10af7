package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes4 {
    public static final int ITEM = R.layout.ITEM;
    public static final int cardItem = R.layout.cardItem;
    public static final int progress_card = R.layout.progress_card;
    public static final int view_control_panel = R.layout.view_control_panel;
}
