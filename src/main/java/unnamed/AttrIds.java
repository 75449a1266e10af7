package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Attribute resource ids, by the names the screens read them under.
 */
public final class AttrIds {
    public static final int colorError = R.attr.colorError;
}
