package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class GridViewIds {
    public static final int card = R.id.card;
    public static final int icon = R.id.icon;
    public static final int text = R.id.text;
}
