package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class Styleable {
    public static final int[] AwesomeRatingBar = R.styleable.AwesomeRatingBar;
}
