package ye;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class IdRes {
    public static final int E = R.id.E;
    public static final int Y = R.id.Y;
    public static final int w = R.id.w;
}
