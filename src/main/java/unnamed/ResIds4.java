/*
 * Raw resource ids gathered in one place: four for dialog title, body, positive and negative
 * resources, and four for closed and open states in day and night variants.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ResIds4 {
    public static final int dialogTitleRes = R.raw.dialog_title_res;
    public static final int dialogBodyRes = R.raw.dialog_body_res;
    public static final int dialogPositiveRes = R.raw.dialog_positive_res;
    public static final int dialogNegativeRes = R.raw.dialog_negative_res;
    public static final int closedDay = R.raw.closed_day;
    public static final int closedNight = R.raw.closed_night;
    public static final int openDay = R.raw.open_day;
    public static final int openNight = R.raw.open_night;
}
