/*
 * Static helper that clears the primary clip of the given ClipboardManager; INSTANCE holds no
 * state.
 */
package unnamed;

import android.content.ClipboardManager;

public final class ClipboardKt {
    public static final ClipboardKt INSTANCE = new ClipboardKt();

    public static final void clearPrimaryClip(ClipboardManager clipboardManager) {
        clipboardManager.clearPrimaryClip();
    }
}
