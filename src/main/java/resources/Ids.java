package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class Ids {
    public static final int cardView = R.id.cardView;
    public static final int descriptionTextView = R.id.descriptionTextView;
    public static final int disable_view = R.id.disable_view;
    public static final int filterCardView = R.id.filterCardView;
    public static final int filterLeftImageView = R.id.filterLeftImageView;
    public static final int filterRightImageView = R.id.filterRightImageView;
    public static final int filterTextView = R.id.filterTextView;
    public static final int filter_recycler_view = R.id.filter_recycler_view;
    public static final int footer_coordinator_layout = R.id.footer_coordinator_layout;
    public static final int footer_linear_layout = R.id.footer_linear_layout;
    public static final int footer_recycler_view = R.id.footer_recycler_view;
    public static final int header_card_view = R.id.header_card_view;
    public static final int historyIconFrameLayout = R.id.historyIconFrameLayout;
    public static final int iconImageView = R.id.iconImageView;
    public static final int moreOptionImageView = R.id.moreOptionImageView;
    public static final int popupAddToPersonalPointImageView = R.id.popupAddToPersonalPointImageView;
    public static final int popupAddToPersonalPointLayout = R.id.popupAddToPersonalPointLayout;
    public static final int popupAddToPersonalPointTitleTextView = R.id.popupAddToPersonalPointTitleTextView;
    public static final int popupDeleteIconImageView = R.id.popupDeleteIconImageView;
    public static final int popupDeleteLayout = R.id.popupDeleteLayout;
    public static final int popupDeleteTitleTextView = R.id.popupDeleteTitleTextView;
    public static final int popupRootCardView = R.id.popupRootCardView;
    public static final int searchHistoryHolderFrameLayout = R.id.searchHistoryHolderFrameLayout;
    public static final int search_in_area_card_view = R.id.search_in_area_card_view;
    public static final int search_in_area_loading = R.id.search_in_area_loading;
    public static final int search_in_area_text_1 = R.id.search_in_area_text_1;
    public static final int search_in_area_text_2 = R.id.search_in_area_text_2;
    public static final int search_in_area_text_3 = R.id.search_in_area_text_3;
    public static final int search_in_area_text_layout = R.id.search_in_area_text_layout;
    public static final int searchbar_view = R.id.searchbar_view;
    public static final int separatorView = R.id.separatorView;
    public static final int show_list_button = R.id.show_list_button;
    public static final int titleTextView = R.id.titleTextView;
}
