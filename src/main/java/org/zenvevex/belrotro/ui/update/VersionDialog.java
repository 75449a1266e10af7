package org.zenvevex.belrotro.ui.update;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user, once after an upgrade, that the app was updated and to which version.
 */
public final class VersionDialog {

    private VersionDialog() {
    }

    /**
     * previousVersion is the version code stored before the upgrade; 0 means a fresh install,
     * which is welcomed instead.
     */
    public static void show(Activity activity, int previousVersion) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        String message = previousVersion == 0
                ? "\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f"
                : "\u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u0646\u0633\u062e\u0647 " + version + " \u0628\u0647\u200c\u0631\u0648\u0632 \u0634\u062f";
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
