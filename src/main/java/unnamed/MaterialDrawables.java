package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class MaterialDrawables {
    public static final int clearTextIcon = R.drawable.clearTextIcon;
}
