/*
 * Int constants grouped so other code can refer to layouts and a few other values by field name.
 * Most fields copy a value from R.layout, and a few use literal numbers. A final field set from a
 * constant expression in its own declaration is a compile-time constant, and Java copies its value
 * into every class that uses it. Fields declared blank and assigned in static blocks are read at
 * run time, once this class has been initialized.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class LayoutIds {
   /**
    * Initialized with an int literal in its declaration, so callers have the value compiled in,
    * and changing it requires recompiling those callers.
    */
   public static final int viewId = 2131364523;
   /**
    * Whether these fields are compile-time constants depends on whether the R.layout fields they
    * copy are constants.
    */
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
    * Literal-initialized like viewId, so both are compiled into their callers.
    */
   public static final int itemLayoutId = 2131558615;
   public static final int headerLayoutId = 2131558616;

   /**
    * These are blank finals. Each must be assigned exactly once in the static block below, or the
    * class fails to compile.
    */
   public static final int layoutResId;
   public static final int dialogLayout;
   public static final int fragmentBatterySaverSetting;
   public static final int headUpMessageView;
   public static final int item_tip_of_day;
   public static final int locationPermissionDialog;
   public static final int routeSuggestion;
   public static final int tabbedBottomSheet;

   static {
      // Field initializers and static blocks run in source order when the class is first
      // initialized, so these assignments happen before layoutId's.
      layoutResId = R.layout.layout_res_id;
      dialogLayout = R.layout.dialogLayout;
      fragmentBatterySaverSetting = R.layout.fragment_battery_saver_setting;
      headUpMessageView = R.layout.head_up_message_view;
      item_tip_of_day = R.layout.item_tip_of_day;
      locationPermissionDialog = R.layout.location_permission_dialog;
      routeSuggestion = R.layout.route_suggestion;
      tabbedBottomSheet = R.layout.tabbed_bottom_sheet;
   }

   /**
    * Assigned in its own static block, which runs after the block above.
    */
   public static final int layoutId;

   static {
      layoutId = R.layout.id;
   }

   public static final int resourceId;

   static {
      // Assigned from a literal inside a static block rather than in its declaration. Unlike
      // viewId, it is therefore not a constant variable and cannot serve as a switch case label.
      resourceId = 2130969831;
   }

   /**
    * The last group is initialized in the declarations from R.layout, like the first group.
    */
   public static final int commentExperienceItem = R.layout.commentExperienceItem;
   public static final int defaultItem = R.layout.defaultItem;
   public static final int distanceVicinityItem = R.layout.distanceVicinityItem;
   public static final int divider = R.layout.divider;
   public static final int experienceInvitation = R.layout.experienceInvitation;
   public static final int experienceItem = R.layout.experienceItem;
   public static final int experienceList = R.layout.experienceList;
   public static final int gridList = R.layout.gridList;
   public static final int horizontalList = R.layout.horizontalList;
   public static final int horizontalShowMore = R.layout.horizontalShowMore;
   public static final int htmlItem = R.layout.htmlItem;
   public static final int paginationLoading = R.layout.paginationLoading;
   public static final int poiGallery = R.layout.poiGallery;
   public static final int poiItem = R.layout.poiItem;
   public static final int poiLandscapeFit = R.layout.poiLandscapeFit;
   public static final int poiLandscapeXsmall = R.layout.poiLandscapeXsmall;
   public static final int poiNoPhoto = R.layout.poiNoPhoto;
   public static final int signVicinityItem = R.layout.signVicinityItem;
   public static final int topCategoriesItem = R.layout.topCategoriesItem;
   public static final int verticalList = R.layout.verticalList;
   public static final int verticalShowMore = R.layout.verticalShowMore;
}
