package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class ResString {
    public static final int my_boy = R.string.my_boy;
    public static final int my_girl = R.string.my_girl;
}
