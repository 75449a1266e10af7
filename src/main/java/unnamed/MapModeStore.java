/*
 * Persists a map mode index in SharedPreferences under the key "mapMode". getIndex returns 1 when
 * nothing is stored. setIndex writes with apply, so the new value is readable at once but reaches
 * disk later.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MapModeStore implements Indexed {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences preferences;

    public MapModeStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getIndex() {
        return preferences.getInt("mapMode", 1);
    }

    public void setIndex(int i) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("mapMode", i);
        edit.apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
