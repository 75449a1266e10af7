package org.zenvevex.belrotro.utils;

import android.app.Activity;
import android.content.Intent;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.ui.activity.SearchActivity;

/**
 * Opens the search screen for a result, with the extras it reads: the query, the map centre and
 * zoom the search is made around, and the user's location when there is a fix.
 */
public final class SearchLauncher {

    private SearchLauncher() {
    }

    public static void openSearch(Activity activity, String query, MapPos location, MapPos center, int zoom, int requestCode) {
        openSearch(activity, query, null, location, center, zoom, requestCode);
    }

    /**
     * A non-null action is set on the intent (e.g. ACTION_BACK_TO_SEARCH, which restores the last
     * results).
     */
    public static void openSearch(Activity activity, String query, String action, MapPos location, MapPos center, int zoom, int requestCode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        if (action != null)
            intent.setAction(action);
        if (query != null)
            intent.putExtra("QUERY", query);
        if (center != null) {
            intent.putExtra("CENTER_X", center.getX());
            intent.putExtra("CENTER_Y", center.getY());
        }
        if (location != null) {
            intent.putExtra("GPS_LOCATION_X", location.getX());
            intent.putExtra("GPS_LOCATION_Y", location.getY());
        }
        intent.putExtra("ZOOM", zoom);
        activity.startActivityForResult(intent, requestCode);
    }
}
