package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class ReportStrings {
    public static final int report_submitted = R.string.report_submitted;
}
