package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class DrawableIds3 {
    public static final int ICON_SUCCESS = R.drawable.ICON_SUCCESS;
    public static final int ic_report_submitted = R.drawable.ic_report_submitted;
    public static final int playerIcon = R.drawable.playerIcon;
    public static final int r = R.drawable.r;
    public static final int report_success = R.drawable.report_success;
}
