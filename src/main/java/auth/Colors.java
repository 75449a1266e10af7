package auth;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class Colors {
    public static final int text_default = R.color.text_default;
    public static final int text_disabled = R.color.text_disabled;
}
