package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringResources {
    public static final int compactTitle = R.string.compactTitle;
    public static final int fullTitle = R.string.fullTitle;
    public static final int toggledOffLabel = R.string.toggledOffLabel;
    public static final int toggledOnLabel = R.string.toggledOnLabel;
}
