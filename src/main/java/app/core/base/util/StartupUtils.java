package app.core.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import java.io.File;

/**
 * Checks and clean-up run by the splash screen at start.
 */
public final class StartupUtils {

    private StartupUtils() {
    }

    /**
     * True when the app may read the location, which the version check and the map need.
     */
    public static boolean hasRequiredPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * After an update, removes the offline search layers unpacked by the previous version, so the
     * splash screen unpacks the ones this version ships.
     */
    public static void clearOldData(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        PrefsManager prefs = PrefsManager.getInstance(context);
        if (prefs.getInt(PrefKey.Splash, "dataVersion", -1) == versionCode) return;
        deleteRecursively(new File(context.getFilesDir(), "searchOffline" + File.separator + "layers"));
        prefs.putInt(PrefKey.Splash, "dataVersion", versionCode);
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
