package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Lays out a bottom sheet dialog's container: found by the material library's id, given side and
 * bottom margins, and laid out again once set up.
 */
public final class SheetUtils {
    private SheetUtils() {
    }

    public static FrameLayout findSheetContainer(BottomSheetDialog dialog) {
        return dialog.findViewById(ViewIds.designBottomSheet);
    }

    /** Full width less sideMargin on each side, bottomMargin above the screen's bottom edge. */
    public static void applySheetLayout(BottomSheetDialog dialog, FrameLayout sheet, int sideMargin, int bottomMargin) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sheet.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(sideMargin, 0, sideMargin, bottomMargin);
        sheet.setLayoutParams(params);
    }

    /** Lays the container out again with the layout set above. */
    public static void finishSheetSetup(BottomSheetDialog dialog) {
        FrameLayout sheet = findSheetContainer(dialog);
        if (sheet != null) {
            sheet.requestLayout();
        }
    }
}
