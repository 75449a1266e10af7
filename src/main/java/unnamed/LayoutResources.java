package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Integer resource ids, by the names the screens read them under.
 */
public final class LayoutResources {
    public static final int LAYOUT = R.integer.LAYOUT;
}
