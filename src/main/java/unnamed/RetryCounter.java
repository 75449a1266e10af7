package unnamed;

import android.content.SharedPreferences;

/**
 * How many times in a row the offline database optimization failed, kept across launches.
 */
public class RetryCounter {
    public static final String KEY_COUNT = "optimization_retry_count";
    public final SharedPreferences preferences;

    public RetryCounter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getCount() {
        return preferences.getInt(KEY_COUNT, 0);
    }

    public void setCount(int count) {
        preferences.edit().putInt(KEY_COUNT, count).apply();
    }
}
