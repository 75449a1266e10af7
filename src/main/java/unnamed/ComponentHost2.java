/*
 * Exposes a MapEngine; its Factory creates hosts from a context, a map controller and a search
 * history store.
 */
package unnamed;

import android.content.Context;

public interface ComponentHost2 {
    MapEngine getController();

    public interface Factory {
        ComponentHost2 create(Context context, MapController2 mapController2, SearchHistoryStore searchHistoryStore);
    }
}
