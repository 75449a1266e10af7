package unnamed;

import android.content.Context;

/**
 * Process-wide holder of the location module: the application context and the app settings it
 * reaches the network through. {@link #enabled} stays false until initialize runs.
 */
public final class LocationServices {
    public static volatile boolean enabled;
    public static Context appContext;
    public static Settings2 settings;

    private LocationServices() {
    }

    /**
     * Keeps the context and settings and marks the module enabled; a later call replaces them.
     */
    public static void initialize(Context context, Settings2 appSettings) {
        appContext = context;
        settings = appSettings;
        enabled = true;
    }
}
