/*
 * Persists the session string in a private SharedPreferences file named explore_session, which
 * SessionInterceptor reads and writes on network threads.
 */
package org.zenvevex.belrotro.explore.data.network;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static final String SESSION_MANAGER_FILE_NAME = "explore_session";
    private static final String SESSION_KEY = "session";

    private SharedPreferences sharedPreferences;

    public SessionManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SESSION_MANAGER_FILE_NAME, Context.MODE_PRIVATE);
    }

    public synchronized String readSession() {
        return sharedPreferences.getString(SESSION_KEY, "");
    }
    public synchronized void writeNewSession(String newSession) {
        // commit blocks the calling thread until the file is written.
        sharedPreferences.edit().putString(SESSION_KEY, newSession).commit();
    }
}
