package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class ToastStrings {
    public static final int GENERIC_ERROR = R.string.GENERIC_ERROR;
    public static final int NO_ACTIVITY_FOUND = R.string.NO_ACTIVITY_FOUND;
}
