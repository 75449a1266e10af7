package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class AddressPanelStyleables {
    public static final int[] StableDigitsTextView = R.styleable.StableDigitsTextView;
    public static final int StableDigitsTextView_placeholder = R.styleable.StableDigitsTextView_placeholder;
    public static final int StableDigitsTextView_widthPercent = R.styleable.StableDigitsTextView_widthPercent;
}
