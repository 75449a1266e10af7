package core.components.search.ui;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class DrawableRes {
    public static final int clearIcon = R.drawable.clearIcon;
    public static final int primaryActiveIcon = R.drawable.primaryActiveIcon;
    public static final int primaryDefaultIcon = R.drawable.primaryDefaultIcon;
    public static final int secondaryIcon = R.drawable.secondaryIcon;
}
