package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Consecutive resource ids for one dialog's title, body and two buttons.
 */
public final class ResIds4 {
    public static final int dialogTitleRes = 2131886093;
    public static final int dialogBodyRes = 2131886094;
    public static final int dialogPositiveRes = 2131886095;
    public static final int dialogNegativeRes = 2131886096;
    public static final int closedDay = R.raw.closed_day;
    public static final int closedNight = R.raw.closed_night;
    public static final int openDay = R.raw.open_day;
    public static final int openNight = R.raw.open_night;
}
