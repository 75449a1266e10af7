package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Compiled resource ids, taken from the app's generated R.
 */
public final class ResourceIds9 {
    public static final int primaryStyle = R.style.primaryStyle;
    public static final int secondaryStyle = R.style.secondaryStyle;
}
