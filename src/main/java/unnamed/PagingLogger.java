/*
 * Checks whether the Paging log tag is enabled at a given level, and reports requests for levels
 * other than 2 and 3 through zre.a.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class PagingLogger {
    public static final PagingLogger INSTANCE = new PagingLogger();

    public final boolean isLoggable(int i) {
        return Build.ID != null && Log.isLoggable("Paging", i);
    }

    
    public final void warnUnsupportedLevel(int level, String message, Throwable throwable) {
        if (level == 3 || level == 2) {
            return;
        }
        zre.a("debug level ", level, " is requested but Paging only supports default logging for level 2 (VERBOSE) or level 3 (DEBUG)");
    }
}
