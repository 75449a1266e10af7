package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.zenvevex.profile.api.model.response.SimpleProfileModel;

/**
 * Keeps the last simple profile fetched, as JSON in shared preferences, so it can be shown before
 * the next fetch.
 */
public class SimpleProfileCache {
    private static final String PREFS = "simple_profile_cache";
    private static final String KEY = "simple_profile";
    private static SimpleProfileCache instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SimpleProfileCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SimpleProfileCache getInstance(Context context) {
        if (instance == null) {
            instance = new SimpleProfileCache(context);
        }
        return instance;
    }

    /**
     * The cached profile, or a new placeholder profile when none is cached.
     */
    public SimpleProfileModel load() {
        String json = prefs.getString(KEY, null);
        return json != null ? gson.fromJson(json, SimpleProfileModel.class) : new SimpleProfileModel();
    }

    public void save(SimpleProfileModel profile) {
        prefs.edit().putString(KEY, gson.toJson(profile)).apply();
    }

    public void clear() {
        prefs.edit().remove(KEY).apply();
    }
}
