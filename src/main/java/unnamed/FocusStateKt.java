/*
 * Applies default arguments for clearFocus. When bit 0 of defaultsMask is set, force takes its
 * default of false. A non-null superMarker goes to ThrowHelper.unsupported and focus is not
 * cleared.
 */
package unnamed;

import androidx.compose.ui.focus.FocusManager;

public final class FocusStateKt {
    public static void clearFocusDefault(FocusManager state, boolean force, int defaultsMask, Object superMarker) {
        if (superMarker == null) {
            state.clearFocus((defaultsMask & 1) != 0 ? false : force);
            return;
        }
        ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: clearFocus");
    }
}
