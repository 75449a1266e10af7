package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the login session as JSON in the app's shared preferences.
 */
public class SessionStorage {
    private static final String PREFS = "login_session";
    private static final String KEY = "session";
    private final Gson gson = new Gson();

    private SharedPreferences prefs() {
        return AppContext.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored session, or null when none is stored.
     */
    public SessionData load() {
        String json = prefs().getString(KEY, null);
        return json != null ? gson.fromJson(json, SessionData.class) : null;
    }

    public void save(SessionData data) {
        prefs().edit().putString(KEY, gson.toJson(data)).apply();
    }

    public void clear() {
        prefs().edit().remove(KEY).apply();
    }
}
