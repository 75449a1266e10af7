package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class MessageIds2 {
    public static final int REPORT_SUCCESS = R.string.REPORT_SUCCESS;
}
