package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class RString {
    public static final int more_shortcuts = R.string.more_shortcuts;
}
