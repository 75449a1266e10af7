package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class AppStrings {
    public static final int allDay = R.string.allDay;
    public static final int from = R.string.from;
    public static final int noSchedule = R.string.noSchedule;
    public static final int to = R.string.to;
}
