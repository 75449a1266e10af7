package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class FreeDrivingViewIds {
    public static final int drivingControlContainer = R.id.drivingControlContainer;
    public static final int overlayContainer = R.id.overlayContainer;
    public static final int reportContainer = R.id.reportContainer;
    public static final int speedControlContainer = R.id.speedControlContainer;
}
