/*
 * Stores a database migration version number in SharedPreferences. The key is built once, on first
 * use, by combining "Database" and "MigrationWatchDog" through the injected StringCombiner. The
 * same key is then reused for every read and write. getVersion returns 0 when no version has been
 * saved.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MigrationVersionStore implements MigrationStore {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences preferences;
    public final StringCombiner watchDog;
    public final Lazy keyName$delegate;

    public MigrationVersionStore(SharedPreferences preferences, StringCombiner watchDog) {
        this.preferences = preferences;
        this.watchDog = watchDog;
        // The lazy delegate waits until getKeyName is first called to build the key, so the
        // combiner is not called during construction.
        this.keyName$delegate = LazyKt.lazy(() -> buildKey(this));
    }

    public static String buildKey(MigrationVersionStore store) {
        return store.watchDog.combine("Database", "MigrationWatchDog");
    }

    public final String getKeyName() {
        return (String) this.keyName$delegate.getValue();
    }

    public void setVersion(int i) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(getKeyName(), i);
        // apply writes asynchronously, so the new version is readable at once but reaches disk
        // later.
        edit.apply();
    }

    public int getVersion() {
        return this.preferences.getInt(getKeyName(), 0);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
