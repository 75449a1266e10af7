package org.zenvevex.belrotro.kikojast;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.LoginManager;

/**
 * Location sharing's session: the app's sign-in token, and what the sharing server told of this
 * user (the user's code, whether they are registered and share their location).
 */
public final class SessionStore {
    private static SessionStore instance;
    private final SharedPreferences preferences;

    private SessionStore(Context context) {
        preferences = context.getSharedPreferences("kikojast", Context.MODE_PRIVATE);
    }

    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getToken() {
        return LoginManager.getInstance().getToken();
    }

    public String getUserId() {
        return preferences.getString("userId", null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString("userId", userId).apply();
    }

    public boolean isRegistered() {
        return preferences.getBoolean("registered", false);
    }

    public void setRegistered(boolean registered) {
        preferences.edit().putBoolean("registered", registered).apply();
    }

    public boolean isSharing() {
        return preferences.getBoolean("sharing", false);
    }

    public void setSharing(boolean sharing) {
        preferences.edit().putBoolean("sharing", sharing).apply();
    }
}
