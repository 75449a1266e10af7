package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The application's answer to the login module. A logout or a new session changes the user, so
 * the profile cache of the previous user is dropped; messages show as toasts.
 */
public final class AppInitListener implements AppListener {
    public final Context context;

    public AppInitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onLogout() {
        AppHost.clearCacheAsync();
    }

    @Override
    public void onSessionReady() {
        AppHost.clearCacheAsync();
    }

    /**
     * With no activity, the toast shows over the application context.
     */
    @Override
    public void showMessage(Activity activity, String message) {
        Toaster.show(activity != null ? activity : context, message);
    }
}
