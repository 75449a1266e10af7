package styleable;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class StableDigitsAttributes {
    public static final int[] STYLEABLE = R.styleable.StableDigitsTextView;
}
