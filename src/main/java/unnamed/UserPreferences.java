package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the id that AppContext.setUser last registered for this user.
 */
public class UserPreferences {
    private static final String PREFS = "user_preferences";
    private static final String KEY_USER_ID = "user_id";
    private final SharedPreferences prefs;

    private UserPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static UserPreferences from(Context context) {
        return new UserPreferences(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public void saveUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }

    /**
     * The saved id, or null when none was saved.
     */
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }
}
