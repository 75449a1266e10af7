/*
 * Calls permitUnsafeIntentLaunch on the given VmPolicy builder and returns what it gives back.
 */
package unnamed;

import android.os.StrictMode;

public final class StrictModeHelper {
    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
