package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Dimension resource ids, by the names the screens read them under.
 */
public final class Dimens {
    public static final int actionMargin = R.dimen.actionMargin;
    public static final int firstActionMargin = R.dimen.firstActionMargin;
    public static final int popupElevation = R.dimen.popupElevation;
    public static final int popupStrokeWidth = R.dimen.popupStrokeWidth;
}
