package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class Drawables {
    public static final int icBrowser = R.drawable.icBrowser;
    public static final int icCall = R.drawable.icCall;
    public static final int icRouting = R.drawable.icRouting;
    public static final int icSave = R.drawable.icSave;
    public static final int icSaved = R.drawable.icSaved;
    public static final int icShare = R.drawable.icShare;
}
