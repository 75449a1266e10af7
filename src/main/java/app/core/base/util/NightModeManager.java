package app.core.base.util;

import android.content.Context;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

/**
 * Tells which light mode the user chose for the map in the settings ("MapLightMode": automatic,
 * day or night). The shared instance lives until release.
 */
public class NightModeManager {

    /**
     * The light modes, in the order of the settings' options.
     */
    public enum Mode {
        Auto, Day, Night
    }

    private static NightModeManager instance;

    private final Context context;

    private NightModeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NightModeManager getInstance(Context context) {
        if (instance == null) {
            instance = new NightModeManager(context);
        }
        return instance;
    }

    /**
     * The stored mode; nothing stored (or -1) means Auto.
     */
    public Mode getMode() {
        int index = PrefsManager.getInstance(context).getInt(PrefKey.Setting, "MapLightMode", 0);
        if (index < 0 || index >= Mode.values().length) {
            return Mode.Auto;
        }
        return Mode.values()[index];
    }

    /**
     * Drops the shared instance; the next getInstance makes a new one.
     */
    public void release() {
        synchronized (NightModeManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
