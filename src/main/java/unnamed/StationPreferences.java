/*
 * Keeps station lists and the last played index in SharedPreferences, with the lists stored as
 * Gson JSON. Legacy methods read and clear the older "STATIONS_LIST" entry. The V2 methods read
 * and write StationPreference lists under "STATIONS_LIST_V2", using a list type that is built once
 * on first use and then reused. Every write uses apply, so each call returns before the data is
 * stored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class StationPreferences implements StationStore {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences prefs;
    public final Gson gson;
    /**
     * Holds the reflected List-of-StationPreference type, which createListType builds the first
     * time getListType is called.
     */
    public final Lazy<Type> listType$delegate;

    public StationPreferences(SharedPreferences prefs, Gson gson) {
        this.prefs = prefs;
        this.gson = gson;
        listType$delegate = LazyKt.lazy(StationPreferences::createListType);
    }

    @Override
    public void clearLegacyStations() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("STATIONS_LIST");
        editor.apply();
    }

    @Override
    public List<LegacyStationPreference> getLegacyStations() {
        String json = prefs.getString("STATIONS_LIST", null);
        if (json == null) {
            return null;
        }

        // Blank JSON, such as only spaces, is treated the same as a missing entry.
        String stationsListString = StringsKt.isBlank(json) ? null : json;
        if (stationsListString == null) {
            return null;
        }

        List<LegacyStationPreference> stationsList = gson.fromJson(stationsListString, new LegacyStationListToken().getType());
        // A decoded list that is empty is also returned as null, so callers get a single null case
        // for no legacy data.
        if (stationsList == null || stationsList.isEmpty()) {
            stationsList = null;
        }

        return stationsList;
    }

    @Override
    public List<StationPreference> getStations() {
        String json = prefs.getString("STATIONS_LIST_V2", null);
        if (json == null) {
            return null;
        }

        // Unlike the legacy read, blank JSON is not filtered here and is passed to Gson unchanged.
        return gson.fromJson(json, getListType());
    }

    @Override
    public void saveStations(List<StationPreference> value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("STATIONS_LIST_V2", gson.toJson(value));
        editor.apply();
    }

    @Override
    public void setLastPlayedIndex(int i) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("LAST_BELROTRO_PLAYED_INDEX", i);
        editor.apply();
    }

    @Override
    public int getLastPlayedIndex() {
        // Returns 0 when no index has been saved.
        return prefs.getInt("LAST_BELROTRO_PLAYED_INDEX", 0);
    }

    public final Type getListType() {
        return listType$delegate.getValue();
    }

    public static Type createListType() {
        return new StationListToken().getType();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
