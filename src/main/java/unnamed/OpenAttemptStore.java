/*
 * Persists an open-attempt counter in SharedPreferences. The key is formed by keyBuilder from the
 * MapDatabase and OpenAttemptCount names and is read through the object that LazyFactory.create
 * returns.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OpenAttemptStore implements OpenAttemptCountStore {

    private static final String MAP_UPDATE_KEY = "MapDatabase";

    private static final String OPEN_ATTEMPT_KEY = "OpenAttemptCount";

    public static final Companion Companion = new Companion(null);

    public final ReadableState openAttemptKey;

    public final SharedPreferences prefs;

    public final KeyBuilder keyBuilder;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public OpenAttemptStore(SharedPreferences prefs, KeyBuilder keyBuilder) {
        this.prefs = prefs;
        this.keyBuilder = keyBuilder;
        // The constructor only hands over the lambda, so keyBuilder is not called here.
        this.openAttemptKey = LazyFactory.create(() -> openAttemptKey_delegate$lambda$0(this));
    }

    public static String openAttemptKey_delegate$lambda$0(OpenAttemptStore store) {
        return store.keyBuilder.build(MAP_UPDATE_KEY, OPEN_ATTEMPT_KEY);
    }

    public final String getOpenAttemptKey() {
        return (String) this.openAttemptKey.getValue();
    }

    @Override
    public int getOpenAttemptCount() {
        // A count that was never written reads as 0.
        return this.prefs.getInt(getOpenAttemptKey(), 0);
    }

    @Override
    public void setOpenAttemptCount(int n) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(getOpenAttemptKey(), n);
        // commit writes the change synchronously before returning.
        editor.commit();
    }
}
