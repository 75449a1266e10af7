/*
 * Static helpers that return the start or end margin by calling the platform MarginLayoutParams
 * getters directly.
 */
package unnamed;

import android.view.ViewGroup;

@Deprecated
public final class MarginCompat {
    @Deprecated
    public static int getMarginEnd(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }

    @Deprecated
    public static int getMarginStart(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }
}
