package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class IconResourceIds {
    public static final int defaultDirectionIcon = R.drawable.defaultDirectionIcon;
}
