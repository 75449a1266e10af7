package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the offline maps whose search data is unpacked under searchOffline/data. The ids
 * live in their own preferences file.
 */
public final class OfflineSearchRegistry {
    private static final String PREFS_NAME = "offline_search_maps";
    private static final String KEY_IDS = "map_ids";

    private final SharedPreferences preferences;

    public OfflineSearchRegistry(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized void register(String mapId) {
        // The set from getStringSet must not be changed in place, so a copy is written back.
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY_IDS, new HashSet<>()));
        if (ids.add(mapId)) preferences.edit().putStringSet(KEY_IDS, ids).apply();
    }

    public synchronized void remove(String mapId) {
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY_IDS, new HashSet<>()));
        if (ids.remove(mapId)) preferences.edit().putStringSet(KEY_IDS, ids).apply();
    }
}
