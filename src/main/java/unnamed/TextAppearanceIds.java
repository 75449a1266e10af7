package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Style resource ids, by the names the screens read them under.
 */
public final class TextAppearanceIds {
    public static final int disabledLabel = R.style.disabledLabel;
    public static final int enabledLabel = R.style.enabledLabel;
}
