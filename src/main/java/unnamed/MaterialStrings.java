package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class MaterialStrings {
    public static final int clearTextDescription = R.string.clearTextDescription;
}
