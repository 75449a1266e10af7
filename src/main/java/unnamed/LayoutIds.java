package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class LayoutIds {
   /**
    * This is a compile-time constant, so it is inlined into callers. Changing it requires
    * recompiling them.
    */
   public static final int viewId = 2131364523;
   public static final int ADDRESS_PANEL = R.layout.address_panel;
   public static final int DEFAULT_ITEM = R.layout.default_item;
   public static final int FRAGMENT_MAP_SEARCH = R.layout.fragment_map_search;
   public static final int PHOTO_ITEM = R.layout.photo_item;
   public static final int PLAYER_BADGES = R.layout.player_badges;
   public static final int activityLegacyBadge = R.layout.activity_legacy_badge;
   public static final int activityLogin = R.layout.activity_login;
   public static final int activityUploadCenter = R.layout.activityUploadCenter;
   public static final int activity_report_map_error = R.layout.activity_report_map_error;
   public static final int activity_setting = R.layout.activity_setting;
   public static final int card_row_item = R.layout.card_row_item;
   public static final int corruptedFilesDialog = R.layout.corrupted_files_dialog;
   public static final int fragmentLeaderBoard = R.layout.fragment_leader_board;
   public static final int fragmentPhotoPicker = R.layout.fragment_photo_picker;
   public static final int fragmentPhotoSearch = R.layout.fragment_photo_search;
   public static final int fragmentSearchPage = R.layout.fragment_search_page;
   public static final int homePage = R.layout.home_page;
   public static final int infoItemRow = R.layout.info_item_row;
   public static final int itemCard = R.layout.item_card;
   public static final int item_action_card = R.layout.item_action_card;
   public static final int item_menu = R.layout.item_menu;
   public static final int mapBottomSheet = R.layout.map_bottom_sheet;
   public static final int navigator = R.layout.navigator;
   public static final int numberItem = R.layout.number_item;
   public static final int pagerDialog = R.layout.pager_dialog;
   public static final int pagerDialogItem = R.layout.pager_dialog_item;
   public static final int popup_menu_actions = R.layout.popup_menu_actions;
   public static final int progressButtonLayout = R.layout.progress_button_layout;
   public static final int search_result_item = R.layout.search_result_item;
   public static final int takeoverLayout = R.layout.takeover_layout;
   public static final int view_belrotro_searchbar = R.layout.view_belrotro_searchbar;

   /**
    * These are compile-time constants, so callers inline these values when built.
    */
   public static final int itemLayoutId = 2131558615;
   public static final int headerLayoutId = 2131558616;
}
