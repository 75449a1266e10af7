package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringResourceIds {
    public static final int alternateShortNamePrefix = R.string.alternateShortNamePrefix;
    public static final int roundabout = R.string.roundabout;
    public static final int roundaboutWithName = R.string.roundaboutWithName;
    public static final int shortNamePrefix = R.string.shortNamePrefix;
    public static final int tunnel = R.string.tunnel;
}
