/*
 * Holds integer resource identifiers: two fixed literals and one taken from the app's generated R
 * class.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ResIds {
    public static final int firstResId = 2131363047;
    public static final int secondResId = 2131363675;
    public static final int OVERLAY_ICON = R.drawable.overlay_icon;
}
