package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class DialogLayouts {
    public static final int fragment_photo_list = R.layout.fragment_photo_list;
}
