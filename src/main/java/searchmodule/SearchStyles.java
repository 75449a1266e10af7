package searchmodule;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Style resource ids, by the names the screens read them under.
 */
public final class SearchStyles {
    public static final int dialogAnimation = R.style.dialogAnimation;
    public static final int fullScreenDialog = R.style.fullScreenDialog;
}
