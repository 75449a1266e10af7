package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Integer resource ids, by the names the screens read them under.
 */
public final class IntegerIds {
    public static final int DIALOG_WIDTH_PERCENT = R.integer.DIALOG_WIDTH_PERCENT;
    public static final int dot_text_size = R.integer.dot_text_size;
    public static final int visibilityAnimationDuration = R.integer.visibilityAnimationDuration;
}
