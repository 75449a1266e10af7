/*
 * Persists a single user profile as a JSON string under one SharedPreferences key, using Gson to
 * convert in both directions. Saving replaces the stored string and clearing removes the key; both
 * write with apply, so the write to disk happens asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileStore implements ProfileRepository {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_DATA = "org.zenvevex.belrotro.profile.userdata";
    public final Gson gson;
    public final SharedPreferences preferences;

    public ProfileStore(SharedPreferences sharedPreferences, Gson gson) {
        this.preferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public void clearProfile() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(KEY_DATA);
        editor.apply();
    }

    @Override
    public void saveProfile(UserProfile userInfo) {
        String json = this.gson.toJson(userInfo);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(KEY_DATA, json);
        editor.apply();
    }

    @Override
    public UserProfile getProfile() {
        String json = this.preferences.getString(KEY_DATA, null);
        // When nothing is stored, json is null and Gson's fromJson returns null for it, so callers
        // get null if no profile was saved.
        return this.gson.fromJson(json, UserProfile.class);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
