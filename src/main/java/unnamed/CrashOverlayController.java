package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows an uncaught crash to the user after CrashHandler has started CrashOverlayActivity: the
 * activity attaches itself and passes the crash details on. Does nothing while disabled, in which
 * case BaseApplication installs no CrashHandler.
 */
public final class CrashOverlayController {
    private final boolean enabled;
    private Activity activity;

    public CrashOverlayController(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /**
     * Writes the crash to the device log and shows its name and message in a toast, which outlives
     * the overlay activity that finishes right after this call.
     */
    public void showCrash(String name, String message, String stacktrace) {
        Log.e("CrashOverlay", name + ": " + message + "\n" + stacktrace);
        if (activity != null) {
            Toast.makeText(activity.getApplicationContext(), name + ": " + message, Toast.LENGTH_LONG).show();
            activity = null;
        }
    }
}
