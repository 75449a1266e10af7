package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class ContributionIds {
    public static final int image = R.id.image;
    public static final int percentText = R.id.percentText;
    public static final int percentageChart = R.id.percentageChart;
    public static final int shimmer = R.id.shimmer;
}
