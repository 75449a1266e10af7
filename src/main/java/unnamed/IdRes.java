package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class IdRes {
    public static final int addButton = R.id.addButton;
    public static final int bottom_sheet = R.id.design_bottom_sheet;
    public static final int cameraTitle = R.id.cameraTitle;
    public static final int card = R.id.card;
    public static final int divider = R.id.divider;
    public static final int icon = R.id.icon;
    public static final int panelLayout = R.id.panelLayout;
    public static final int photoGrid = R.id.photoGrid;
    public static final int previewImage = R.id.previewImage;
    public static final int selectionCountText = R.id.selectionCountText;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int toggle = R.id.toggle;
}
