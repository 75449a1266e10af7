package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class DistanceStrings {
    public static final int kilometerSingular = R.string.kilometerSingular;
    public static final int kilometersPlural = R.string.kilometersPlural;
    public static final int meterSingular = R.string.meterSingular;
    public static final int metersPlural = R.string.metersPlural;
}
