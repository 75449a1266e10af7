package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class AuthDrawableIds {
    public static final int verify_button_disabled = R.drawable.verify_button_disabled;
    public static final int verify_button_enabled = R.drawable.verify_button_enabled;
}
