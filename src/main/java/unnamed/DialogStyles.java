package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Style resource ids, by the names the screens read them under.
 */
public final class DialogStyles {
    public static final int exitDialog = R.style.exitDialog;
    public static final int fullScreenDialog = R.style.fullScreenDialog;
}
