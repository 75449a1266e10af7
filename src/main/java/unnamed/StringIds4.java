package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringIds4 {
    public static final int more = R.string.more;
    public static final int shareTitle = R.string.shareTitle;
}
