/*
 * Static no-op versions of FeatureDelegate operations. Each boolean query returns false, and each
 * void method does nothing. createLiveData returns a new gyc on each call. None of the methods
 * reads the delegate argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public final class StubHelper {
    public static boolean isAvailable(FeatureDelegate delegate, Context context) {
        return false;
    }

    public static boolean isEnabled(FeatureDelegate delegate) {
        return false;
    }

    public static void submitList(FeatureDelegate delegate, List list) {
    }

    public static androidx.lifecycle.o createLiveData(FeatureDelegate delegate) {
        // Returns a fresh instance on each call, never a shared one.
        return new gyc<>();
    }

    public static void attachActivity(FeatureDelegate delegate, Activity activity) {
    }

    public static void logEvent(FeatureDelegate delegate, String str, String str2, String str3) {
    }

    public static void detach(FeatureDelegate delegate) {
    }

    public static boolean isActive(FeatureDelegate delegate) {
        return false;
    }
}
