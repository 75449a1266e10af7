/*
 * Supplies FLAG_MUTABLE from Android 12 (API S) on, and 0 on older releases.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final int pendingIntentFlags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE : 0;
}
