package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

/**
 * The review screen's share hint attempts, kept in the app's General preferences.
 */
public final class AppPreferences implements AttemptStore {
    private static final String KEY_COUNT = "review_share_hint_count";
    private static final String KEY_TIME = "review_share_hint_time";

    private final PrefsManager prefs;

    private AppPreferences(PrefsManager prefs) {
        this.prefs = prefs;
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(PrefsManager.getInstance(context));
    }

    @Override
    public int getAttemptCount() {
        return prefs.getInt(PrefKey.General, KEY_COUNT, 0);
    }

    @Override
    public void setAttemptCount(int count) {
        prefs.putInt(PrefKey.General, KEY_COUNT, count);
    }

    @Override
    public long getLastAttemptTime() {
        return prefs.getLong(PrefKey.General, KEY_TIME, 0L);
    }

    @Override
    public void setLastAttemptTime(long timeMillis) {
        prefs.putLong(PrefKey.General, KEY_TIME, timeMillis);
    }
}
