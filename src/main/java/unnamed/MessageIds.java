package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class MessageIds {
    public static final int COPIED_ADDRESS = R.string.COPIED_ADDRESS;
    public static final int COPIED_LOCATION = R.string.COPIED_LOCATION;
    public static final int DEFAULT_NAME = R.string.DEFAULT_NAME;
    public static final int L = R.string.L;
    public static final int N = R.string.N;
    public static final int NO_INTERNET = R.string.NO_INTERNET;
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
    public static final int playerButtonText = R.string.playerButtonText;
    public static final int reportLimitReached = R.string.reportLimitReached;
    public static final int reportSubmitted = R.string.reportSubmitted;
    public static final int report_submitted = R.string.report_submitted;
    public static final int successMessage = R.string.successMessage;
    public static final int successTitle = R.string.successTitle;
    public static final int REPORT_SUCCESS = R.string.REPORT_SUCCESS;
}
