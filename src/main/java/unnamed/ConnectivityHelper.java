/*
 * Reports whether the active network is connected, and treats any failure along the way as
 * offline.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectivityHelper {
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // When no network is active, getActiveNetworkInfo returns null, and the
            // NullPointerException that follows lands in the catch and yields false.
            return cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
