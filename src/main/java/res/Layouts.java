package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class Layouts {
    public static final int fragmentCommentsTab = R.layout.fragmentCommentsTab;
    public static final int popup_photo_viewer = R.layout.popup_photo_viewer;
    public static final int searchSubItem = R.layout.searchSubItem;
}
