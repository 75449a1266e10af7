/*
 * Reports whether an accessibility request came from an accessibility tool, asking
 * AccessibilityManager only from API 34 onward.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityUtils {

    public static boolean isAccessibilityToolRequest(AccessibilityManager am) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.isRequestedByAccessibilityTool(am);
        }
        // before API 34 every request counts as coming from an accessibility tool
        return true;
    }

    /**
     * The API 34 call sits in its own nested class, so older releases never take a path that
     * reaches it.
     */
    public static class Api34Impl {

        public static boolean isRequestedByAccessibilityTool(AccessibilityManager am) {
            return am.isRequestFromAccessibilityTool();
        }

    }

}
