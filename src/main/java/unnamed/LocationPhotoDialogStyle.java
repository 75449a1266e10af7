/*
 * Exposes one style resource id as a constant.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class LocationPhotoDialogStyle {
    public static final int styleRes = R.style.styleRes;
}
