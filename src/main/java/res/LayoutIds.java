package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutIds {
    public static final int stepList = R.layout.stepList;
}
