/*
 * Keeps three color resource ids from the app's R class as constants.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ResourceIds8 {
    public static final int firstResId = R.color.firstResId;
    public static final int secondResId = R.color.firstId;
    public static final int thirdResId = R.color.white;
}
