package sheet;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The add-station sheet's names for the radio sheets' dialog set-up ({@link bottomsheet.BottomSheetUtils}).
 */
public final class BottomSheetUtils {
    private BottomSheetUtils() {
    }

    public static FrameLayout getBottomSheetLayout(BottomSheetDialog dialog) {
        return bottomsheet.BottomSheetUtils.findLayout(dialog);
    }

    public static void setLayoutWidth(BottomSheetDialog dialog, FrameLayout sheet, int margin, float landscapeShare) {
        bottomsheet.BottomSheetUtils.applyWidth(dialog, sheet, margin, landscapeShare);
    }

    public static void expandDialog(BottomSheetDialog dialog) {
        bottomsheet.BottomSheetUtils.setupDialog(dialog);
    }
}
