package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class Colors {
    public static final int colorAccent = R.color.colorAccent;
    public static final int dayAdsBackground = R.color.dayAdsBackground;
    public static final int dayAdsText = R.color.dayAdsText;
    public static final int dayBackground = R.color.dayBackground;
    public static final int dayPrimaryText = R.color.dayPrimaryText;
    public static final int daySecondaryBackground = R.color.daySecondaryBackground;
    public static final int daySecondaryText = R.color.daySecondaryText;
    public static final int green_A = R.color.green_A;
    public static final int nightAdsBackground = R.color.nightAdsBackground;
    public static final int nightAdsText = R.color.nightAdsText;
    public static final int nightBackground = R.color.nightBackground;
    public static final int nightPrimaryText = R.color.nightPrimaryText;
    public static final int nightSecondaryBackground = R.color.nightSecondaryBackground;
    public static final int nightSecondaryText = R.color.nightSecondaryText;
}
