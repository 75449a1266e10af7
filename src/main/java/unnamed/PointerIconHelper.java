/*
 * Maps a PointerIconProvider to an Android PointerIcon and applies it to a view. Custom providers
 * supply their own icon, AndroidPointerIcon providers name a system type, and any other provider,
 * including null, gets the default system icon.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    public final void applyPointerIcon(View view, PointerIconProvider provider) {
        PointerIcon targetIcon = resolveIcon(view.getContext(), provider);
        // The icon is set only when it differs, by equals, from the view's current one, which
        // avoids redundant updates.
        if (!Intrinsics.areEqual(view.getPointerIcon(), targetIcon))
            view.setPointerIcon(targetIcon);
    }

    public final PointerIcon resolveIcon(Context context, PointerIconProvider provider) {
        PointerIcon pointerIcon;

        if (provider instanceof CustomPointerIcon) {
            pointerIcon = ((CustomPointerIcon) provider).getPointerIcon();
        } else if (provider instanceof AndroidPointerIcon) {
            pointerIcon = PointerIcon.getSystemIcon(context, ((AndroidPointerIcon) provider).getType());
        } else {
            pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
        }
        return pointerIcon;
    }
}
