package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutIds {
    public static final int itemResultOnMap = R.layout.itemResultOnMap;
    public static final int itemSearchSuggestion = R.layout.itemSearchSuggestion;
}
