package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class Strings {
    public static final int destination_search_hint = R.string.destination_search_hint;
    public static final int moreOptionsDescription = R.string.moreOptionsDescription;
    public static final int origin_search_hint = R.string.origin_search_hint;
    public static final int search_in_area_description = R.string.search_in_area_description;
    public static final int search_min_length_error = R.string.search_min_length_error;
}
