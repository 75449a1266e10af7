package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Style resource ids, by the names the screens read them under.
 */
public final class Styles {
    public static final int FullScreenDialog = R.style.FullScreenDialog;
}
