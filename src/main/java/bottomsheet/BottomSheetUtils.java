package bottomsheet;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The radio sheets' dialog set-up: their sheet view, its width in landscape and its opening state.
 */
public final class BottomSheetUtils {
    private BottomSheetUtils() {
    }

    /** The dialog's sheet view, or null before its content is set. */
    public static FrameLayout findLayout(BottomSheetDialog dialog) {
        return dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }

    /**
     * In landscape the sheet takes that share of the screen's width less a margin on each side;
     * in portrait the whole width.
     */
    public static void applyWidth(BottomSheetDialog dialog, FrameLayout sheet, int margin, float landscapeShare) {
        Resources resources = dialog.getContext().getResources();
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.width = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? (int) (resources.getDisplayMetrics().widthPixels * landscapeShare) - 2 * margin
                : ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.setLayoutParams(params);
    }

    /** Opens the sheet fully, and a drag down closes it rather than stopping halfway. */
    public static void setupDialog(BottomSheetDialog dialog) {
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
