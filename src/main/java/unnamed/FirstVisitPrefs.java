/*
 * Wraps a SharedPreferences handle and, during upgrades, removes a first-visit key for installs
 * whose previous version is 70611 or lower. The Companion holds no members.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FirstVisitPrefs {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences prefs;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public FirstVisitPrefs(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    public final void migrateOldVersion(int lastVersion) {
        // Example: lastVersion 70611 removes the key, while 70612 leaves it in place.
        if (lastVersion <= 70611) {
            // Any exception while editing is swallowed, so the migration cannot abort the caller.
            try {
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.remove("org.zenvevex.belrotro.pvc.firstvisit");
                editor.apply();
            } catch (Exception unused) {
            }
        }
    }
}
