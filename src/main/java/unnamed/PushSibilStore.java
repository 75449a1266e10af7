/*
 * Stores one push record in SharedPreferences under five keys, each built by passing Push and a
 * fixed name to the StringCombiner and cached lazily on first use. getCount and setStatus share
 * the click-count key, getIndex and setPriority the view-count key, getKey the image URL key,
 * getValue the intent data key, and getTimestamp the expire date key. remove clears all five keys
 * in one edit.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class PushSibilStore implements ManagedRecord {
    public static final Companion companion = new Companion(null);
    public final StringCombiner keyBuilder;
    public final SharedPreferences preferences;
    public final Lazy clickCountKey;
    public final Lazy expireDateKey;
    public final Lazy imageUrlKey;
    public final Lazy intentDataKey;
    public final Lazy viewCountKey;

    /**
     * The lazy lambdas capture this, but each runs only on its first getValue call, after both
     * fields above have been set.
     */
    public PushSibilStore(SharedPreferences sharedPreferences, StringCombiner stringCombiner) {
        this.preferences = sharedPreferences;
        this.keyBuilder = stringCombiner;
        this.imageUrlKey = LazyKt.lazy(() -> buildImageUrlKey(this));
        this.intentDataKey = LazyKt.lazy(() -> buildIntentDataKey(this));
        this.expireDateKey = LazyKt.lazy(() -> buildExpireDateKey(this));
        this.clickCountKey = LazyKt.lazy(() -> buildClickCountKey(this));
        this.viewCountKey = LazyKt.lazy(() -> buildViewCountKey(this));
    }

    public static String buildClickCountKey(PushSibilStore store) {
        return store.buildKey("PUSH_SIBIL:clickCountLimit");
    }

    public static String buildExpireDateKey(PushSibilStore store) {
        return store.buildKey("PUSH_SIBIL:expireDate");
    }

    public static String buildImageUrlKey(PushSibilStore store) {
        return store.buildKey("PUSH_SIBIL:imageUrl");
    }

    public static String buildIntentDataKey(PushSibilStore store) {
        return store.buildKey("PUSH_SIBIL:intentData");
    }

    public final String buildKey(String key) {
        // Passes Push first and the key second, so the combiner's result is the full stored key.
        return this.keyBuilder.combine("Push", key);
    }

    public static String buildViewCountKey(PushSibilStore store) {
        return store.buildKey("PUSH_SIBIL:viewCountLimit");
    }

    public final String getClickCountKey() {
        return (String) this.clickCountKey.getValue();
    }

    public final String getExpireDateKey() {
        return (String) this.expireDateKey.getValue();
    }

    public final String getImageUrlKey() {
        return (String) this.imageUrlKey.getValue();
    }

    public final String getIntentDataKey() {
        return (String) this.intentDataKey.getValue();
    }

    public final String getViewCountKey() {
        return (String) this.viewCountKey.getValue();
    }

    @Override
    public int getCount() {
        // Returns 0 when no click count has been stored.
        return this.preferences.getInt(getClickCountKey(), 0);
    }

    @Override
    public int getIndex() {
        // Returns -1 when nothing is stored, so an unset value differs from a stored 0.
        return this.preferences.getInt(getViewCountKey(), -1);
    }

    @Override
    public String getKey() {
        String string = this.preferences.getString(getImageUrlKey(), "");
        // A null result becomes an empty string, so callers never receive null.
        return string == null ? "" : string;
    }

    @Override
    public long getTimestamp() {
        // Returns 0L when no expire date has been stored.
        return this.preferences.getLong(getExpireDateKey(), 0L);
    }

    @Override
    public String getValue() {
        String string = this.preferences.getString(getIntentDataKey(), "");
        return string == null ? "" : string;
    }

    @Override
    public void remove() {
        // All five removals share one editor, so a single apply writes them together, updating
        // memory at once and disk in the background.
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.remove(getIntentDataKey());
        edit.remove(getImageUrlKey());
        edit.remove(getExpireDateKey());
        edit.remove(getClickCountKey());
        edit.remove(getViewCountKey());
        edit.apply();
    }

    @Override
    public void setPriority(int i) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the view-count key, the same one getIndex reads.
        edit.putInt(getViewCountKey(), i);
        edit.apply();
    }

    @Override
    public void setStatus(int i) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the click-count key, the same one getCount reads.
        edit.putInt(getClickCountKey(), i);
        edit.apply();
    }

    public static final class Companion {
        /**
         * Overload that takes a Kotlin default-constructor marker; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
