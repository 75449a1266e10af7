package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class Drawables {
    public static final int bannerError = R.drawable.bannerError;
    public static final int emptyComments = R.drawable.emptyComments;
    public static final int emptyOwnComments = R.drawable.emptyOwnComments;
    public static final int ic_background = R.drawable.ic_background;
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_heart_empty = R.drawable.ic_heart_empty;
    public static final int ic_heart_filled = R.drawable.ic_heart_filled;
    public static final int ic_no_connection = R.drawable.ic_no_connection;
    public static final int iconPlaceholder = R.drawable.iconPlaceholder;
    public static final int zoomBadge = R.drawable.zoomBadge;
}
