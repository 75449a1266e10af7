package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringRes {
    public static final int week_day_content_description = R.string.week_day_content_description;
}
