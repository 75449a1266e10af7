package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class PhotoViewerLayouts {
    public static final int empty_view = R.layout.empty_view;
    public static final int photo_viewer_show_photo_item = R.layout.photo_viewer_show_photo_item;
}
