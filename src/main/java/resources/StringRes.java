package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringRes {
    public static final int empty_places_message = R.string.empty_places_message;
    public static final int places_loading_title = R.string.places_loading_title;
    public static final int places_title = R.string.places_title;
}
