/*
 * Keeps the session string and an anonymous-session flag in SharedPreferences under two fixed
 * keys. Setters write through commit, which saves synchronously and whose result is ignored;
 * getters fall back to an empty string and false when nothing is stored.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SessionPreferenceStore implements SessionStore {
    public static final Companion Companion = new Companion();

    public final SharedPreferences preferences;

    private static final String PREF_SESSION = "session";
    private static final String PREF_ANONYMOUS_SESSION = "is_anonymous_session";

    public SessionPreferenceStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public synchronized void setSession(String session) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(PREF_SESSION, session);
        editor.commit();
    }

    @Override
    public boolean isAnonymousSession() {
        return preferences.getBoolean(PREF_ANONYMOUS_SESSION, false);
    }

    @Override
    public String getSession() {
        return preferences.getString(PREF_SESSION, "");
    }

    @Override
    public void setAnonymousSession(boolean isAnonymous) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(PREF_ANONYMOUS_SESSION, isAnonymous);
        editor.commit();
    }

    public static final class Companion {
        public Companion() {}
    }
}
