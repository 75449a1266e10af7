package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class RouteStrings {
    public static final int no_summary = R.string.no_summary;
}
