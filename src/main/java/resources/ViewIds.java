package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class ViewIds {
    public static final int choices_layout = R.id.choices_layout;
    public static final int choose_from_map_icon = R.id.choose_from_map_icon;
    public static final int choose_from_map_separator = R.id.choose_from_map_separator;
    public static final int choose_from_map_text = R.id.choose_from_map_text;
    public static final int choose_on_map_layout = R.id.choose_on_map_layout;
    public static final int distanceTextView = R.id.distanceTextView;
    public static final int general_error_description = R.id.general_error_description;
    public static final int general_error_layout = R.id.general_error_layout;
    public static final int general_error_title = R.id.general_error_title;
    public static final int general_error_try_again = R.id.general_error_try_again;
    public static final int history_location_recycler_view = R.id.history_location_recycler_view;
    public static final int history_separator = R.id.history_separator;
    public static final int iconImageView = R.id.iconImageView;
    public static final int incognito_layout = R.id.incognito_layout;
    public static final int llSearchSuggestionHolder = R.id.llSearchSuggestionHolder;
    public static final int main_nested_scroll_view = R.id.main_nested_scroll_view;
    public static final int my_location_icon = R.id.my_location_icon;
    public static final int my_location_layout = R.id.my_location_layout;
    public static final int my_location_text = R.id.my_location_text;
    public static final int not_found_error_description = R.id.not_found_error_description;
    public static final int not_found_error_icon = R.id.not_found_error_icon;
    public static final int not_found_error_layout = R.id.not_found_error_layout;
    public static final int not_found_error_title = R.id.not_found_error_title;
    public static final int notifier_offline_icon = R.id.notifier_offline_icon;
    public static final int notify_offline_data_layout = R.id.notify_offline_data_layout;
    public static final int notify_offline_data_text = R.id.notify_offline_data_text;
    public static final int personal_point_layout = R.id.personal_point_layout;
    public static final int personal_point_section_separator = R.id.personal_point_section_separator;
    public static final int root_view = R.id.root_view;
    public static final int search_result_recycler_view = R.id.search_result_recycler_view;
    public static final int searchbar_view = R.id.searchbar_view;
    public static final int separatorView = R.id.separatorView;
    public static final int shimmer_effect = R.id.shimmer_effect;
    public static final int subtitleTextView = R.id.subtitleTextView;
    public static final int titleTextView = R.id.titleTextView;
}
