package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the pulled sync messages already processed, so a message pulled again is not
 * handled twice. The ids live in their own preferences file until cleared.
 */
public final class ProcessedSyncMessageIdsRepository {
    private static final String PREFS_NAME = "processed_sync_ids";
    private static final String KEY_IDS = "ids";

    private final SharedPreferences preferences;

    public ProcessedSyncMessageIdsRepository(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized boolean contains(String messageId) {
        return preferences.getStringSet(KEY_IDS, new HashSet<>()).contains(messageId);
    }

    /**
     * Records the id; returns false when it was recorded already.
     */
    public synchronized boolean add(String messageId) {
        // The set from getStringSet must not be changed in place, so a copy is written back.
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY_IDS, new HashSet<>()));
        boolean added = ids.add(messageId);
        if (added) {
            preferences.edit().putStringSet(KEY_IDS, ids).apply();
        }
        return added;
    }

    public synchronized void clear() {
        preferences.edit().remove(KEY_IDS).apply();
    }
}
