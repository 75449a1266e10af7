package ia0;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import unnamed.DeviceUtils;

/**
 * The side menu's sharing, contact and GPS prompts.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Opens the share chooser for a text. */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens a mail app to write to the makers. */
    public static void showContactUs(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), null));
    }

    /**
     * Runs onEnabled when GPS is on; otherwise asks to turn it on and opens the location settings
     * for a result with requestCode.
     */
    public static void showEnableGpsDialog(Activity activity, CharSequence message, Runnable onEnabled, int requestCode) {
        if (DeviceUtils.isLocationEnabled(activity)) {
            onEnabled.run();
            return;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.gps_enable).setMessage(message)
                .setPositiveButton(R.string.gps_enable, (dialog, which) -> activity.startActivityForResult(
                        new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), requestCode))
                .setNegativeButton(R.string.later, null).show();
    }
}
