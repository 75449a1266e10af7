package unnamed;

import android.content.Context;

/**
 * Process-wide holder through which background tasks check, before they run, whether the device
 * is offline and whether a user session is active. The application hands the checks over in
 * watch; a later call replaces them.
 */
public final class TaskWatcher {

    /** Tells whether the device is offline. */
    public interface OfflineCheck {
        boolean isOffline(Context context);
    }

    /** Tells whether a user session is active. */
    public interface SessionCheck {
        boolean isSessionActive();
    }

    public static OfflineCheck offlineCheck;
    public static SessionCheck sessionCheck;
    public static Settings2 settings;

    private TaskWatcher() {
    }

    public static void watch(OfflineCheck offline, SessionCheck session, Settings2 appSettings) {
        offlineCheck = offline;
        sessionCheck = session;
        settings = appSettings;
    }
}
