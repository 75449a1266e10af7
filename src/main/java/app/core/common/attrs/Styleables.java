package app.core.common.attrs;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class Styleables {
    public static final int[] HorizontalProgressButton = R.styleable.HorizontalProgressButton;
}
