/*
 * An in-memory SharedPreferences.Editor that records puts, removals and a clear request. On commit
 * it writes them into the PreferencesStore's value map, then calls each of the store's listeners
 * for every changed key. apply just calls commit, so both run at once on the calling thread. The
 * store does not see any change until commit runs.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PreferencesEditor implements SharedPreferences.Editor {
    public final PreferencesStore source;
    public final Set removedKeys;
    public final Map pendingValues;
    public boolean clearRequested;

    public PreferencesEditor(PreferencesStore source, PreferencesConfig config) {
        this.source = source;
        this.clearRequested = false;
        this.removedKeys = new HashSet();
        this.pendingValues = new HashMap();
    }

    /**
     * A null value turns the put into a removal and drops any pending value for the key. Only
     * putString and putStringSet can pass null, because the primitive puts box their values.
     */
    public final void putPending(String key, Object value) {
        if (value != null) pendingValues.put(key, value);
        else {
            pendingValues.remove(key);
            remove(key);
        }
    }

    @Override
    public final void apply() {
        commit();
    }

    @Override
    public final SharedPreferences.Editor clear() {
        clearRequested = true;
        return this;
    }

    @Override
    public final boolean commit() {
        // The steps run in order: clear, then removals, then puts. So a key that was both put and
        // removed ends up with the put value, and a clear never wipes values written in the same
        // commit.
        if (clearRequested) {
            PreferencesStore.getValues(source).clear();
        }
        PreferencesStore preferences = source;
        PreferencesStore.getValues(preferences).keySet().removeAll(removedKeys);

        Map map = pendingValues;
        Iterator iterator = map.entrySet().iterator();

        Map.Entry entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            PreferencesStore.getValues(preferences).put((String) entry.getKey(), entry.getValue());
        }
        iterator = PreferencesStore.getListeners(preferences).iterator();

        while (iterator.hasNext()) {
            SharedPreferences.OnSharedPreferenceChangeListener it = (SharedPreferences.OnSharedPreferenceChangeListener) iterator.next();
            // The keys come from the removed and pending keys. Keys dropped only by clear are not
            // reported to listeners.
            Iterator keys = SetUtils.union(removedKeys, map.keySet()).keyIterator();

            while (keys.hasNext()) {
                it.onSharedPreferenceChanged(preferences, (String) keys.next());
            }
        }
        // Returns true whenever anything was requested, even if the store already held the same
        // values.
        return clearRequested || !removedKeys.isEmpty() || !map.isEmpty();
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        putPending(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        putPending(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        putPending(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        putPending(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        putPending(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set values) {
        putPending(key, values);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        removedKeys.add(key);
        return this;
    }
}
