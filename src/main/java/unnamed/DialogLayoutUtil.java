/*
 * Adapts a dialog fragment's sheet when the configuration orientation is 2, landscape. The sheet's
 * coordinator layout params get a new width, placement and margin, and the backdrop dim is cleared
 * when the dialog is a bottom-sheet dialog. In portrait, or when the params are not coordinator
 * params, nothing changes.
 */
package unnamed;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DialogLayoutUtil {
    public static final void applyLandscapeSideSheetLayout(androidx.fragment.app.d dialogFragment, FrameLayout sheet) {
        // In landscape the sheet takes half the screen width and is docked to the end edge
        if (dialogFragment.getResources().getConfiguration().orientation == 2) {
            ViewGroup.LayoutParams p = sheet.getLayoutParams();
            CoordinatorLayout.f lp = p instanceof CoordinatorLayout.f ? (CoordinatorLayout.f)p : null;
            if (lp != null) {
                // Half the display width, truncated: a 2400-pixel-wide display gives a 1200-pixel
                // sheet.
                lp.width = (int)((float)dialogFragment.getResources().getDisplayMetrics().widthPixels * 0.5f);
                lp.c = 8388613;
                // 8 dp converted to pixels and truncated; at density 2.75 this is 22.
                int startInset = (int)(8.0f * dialogFragment.getResources().getDisplayMetrics().density);
                // Only the left margin is set; top, right and bottom are zeroed.
                lp.setMargins(startInset, 0, 0, 0);
                sheet.setLayoutParams((ViewGroup.LayoutParams)lp);
                Dialog dialog = dialogFragment.d0();
                com.google.android.material.bottomsheet.a bottomSheetDialog = dialog instanceof com.google.android.material.bottomsheet.a ? (com.google.android.material.bottomsheet.a)dialog : null;
                if (bottomSheetDialog != null) {
                    Window window = bottomSheetDialog.getWindow();
                    if (window != null) {
                        // Stop dimming the content behind the sheet
                        window.clearFlags(2);
                    }
                }
            }
        }
    }
}
