package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class DrawableRes {
    public static final int tag_guide_close_background = R.drawable.tag_guide_close_background;
    public static final int tag_guide_close_day = R.drawable.tag_guide_close_day;
    public static final int tag_guide_close_night = R.drawable.tag_guide_close_night;
}
