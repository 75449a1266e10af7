package routing;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class DrawableRes {
    public static final int bg_close_button = R.drawable.bg_close_button;
}
