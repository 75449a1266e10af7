/*
 * Compile-time resource ids for an icon and for its toggled-off and toggled-on drawables.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class DrawableResources {

    public static final int iconResId = 2131231130;
    public static final int toggledOffIcon = R.drawable.toggled_off_icon;
    public static final int toggledOnIcon = R.drawable.toggled_on_icon;
}
