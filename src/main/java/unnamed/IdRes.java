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
    public static final int ICON = R.id.ICON;
    public static final int TITLE = R.id.TITLE;
    public static final int UNREAD_BADGE = R.id.UNREAD_BADGE;
    public static final int actionTextId = R.id.actionTextId;
    public static final int dividerId = R.id.dividerId;
    public static final int iconId = R.id.iconId;
    public static final int itemsContainerId = R.id.itemsContainerId;
    public static final int primaryTextId = R.id.primaryTextId;
    public static final int snackbar_action_icon = R.id.snackbar_action_icon;
    public static final int snackbar_container = R.id.snackbar_container;
    public static final int snackbar_leading_icon = R.id.snackbar_leading_icon;
    public static final int snackbar_message = R.id.snackbar_message;
    public static final int upl_action_layout = R.id.upl_action_layout;
    public static final int upl_first_divider = R.id.upl_first_divider;
    public static final int upl_goldy_icon = R.id.upl_goldy_icon;
    public static final int upl_goldy_icon_frame = R.id.upl_goldy_icon_frame;
    public static final int upl_goldy_label = R.id.upl_goldy_label;
    public static final int upl_my_boy_friend_icon = R.id.upl_my_boy_friend_icon;
    public static final int upl_my_boy_friend_icon_frame = R.id.upl_my_boy_friend_icon_frame;
    public static final int upl_my_boy_friend_label = R.id.upl_my_boy_friend_label;
    public static final int upl_my_boy_friend_layout = R.id.upl_my_boy_friend_layout;
    public static final int upl_my_girl_friend_icon = R.id.upl_my_girl_friend_icon;
    public static final int upl_my_girl_friend_icon_frame = R.id.upl_my_girl_friend_icon_frame;
    public static final int upl_my_girl_friend_label = R.id.upl_my_girl_friend_label;
    public static final int upl_my_girl_friend_layout = R.id.upl_my_girl_friend_layout;
    public static final int upl_second_divider = R.id.upl_second_divider;
    public static final int upl_top_info_wrapper = R.id.upl_top_info_wrapper;
}
