/*
 * Stores one session string in its own preferences file, together with a flag recording whether
 * the user was anonymous when that session was written. readSession compares the flag with the
 * current state from Explore.anonymousInterface. On a mismatch it wipes the session, so a session
 * does not survive a switch between anonymous and signed-in use.
 */
package org.zenvevex.belrotro.explore.models.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import org.zenvevex.belrotro.explore.Explore;

public class SessionManager {

    private final static String FILE_NAME_SESSION_MANAGER = "explore_session";

    private final static String KEY_SESSION = "session";

    private final static String KEY_IS_ANONYMOUS_SESSION = "is_anonymous_session";

    private final Context context;

    private final SharedPreferences sharedPreferences;

    public SessionManager(Context context) {
        this.context = context;

        this.sharedPreferences = context.getSharedPreferences(
                FILE_NAME_SESSION_MANAGER, Context.MODE_PRIVATE);
    }

    private synchronized boolean isAnonymousSession() {
        return sharedPreferences.getBoolean(KEY_IS_ANONYMOUS_SESSION, false);
    }

    private boolean isAnonymousUser() {
        return Explore.anonymousInterface.isAnonymousUser(context);
    }

    private boolean resetSessionIfNeed() {
        if (isAnonymousUser() != isAnonymousSession()) {
            writeNewSession(null);

            return true;
        }

        return false;
    }

    public synchronized String readSession() {

        // Writing null removes the session key and refreshes the flag, so this call returns null
        // and the next call returns an empty string.
        if (resetSessionIfNeed())
            return null;

        return sharedPreferences.getString(KEY_SESSION, "");
    }

    @SuppressLint("ApplySharedPref")
    public synchronized void writeNewSession(String session) {
        // commit writes synchronously, so the session and its flag are on disk before the method
        // returns.
        sharedPreferences.edit()
                .putString(KEY_SESSION, session)
                .commit();

        sharedPreferences.edit()
                .putBoolean(KEY_IS_ANONYMOUS_SESSION, isAnonymousUser())
                .commit();
    }
}
