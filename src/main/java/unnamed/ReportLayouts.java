package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class ReportLayouts {
    public static final int reportCard = R.layout.reportCard;
}
