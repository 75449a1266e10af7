package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class ViewTagIds {
    public static final int backPressedOwner = R.id.backPressedOwner;
}
