package unnamed;

import android.app.Activity;

/**
 * What the login module tells the application: the user logged out, a session is ready, or a
 * message is to be shown.
 */
public interface AppListener {
    void onLogout();

    void onSessionReady();

    void showMessage(Activity activity, String message);
}
