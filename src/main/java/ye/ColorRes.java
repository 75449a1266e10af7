package ye;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorRes {
    public static final int M = R.color.M;
    public static final int N = R.color.N;
    public static final int O = R.color.O;
    public static final int P = R.color.P;
    public static final int P0 = R.color.P0;
}
