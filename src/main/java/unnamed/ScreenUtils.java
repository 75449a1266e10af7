package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.belrotro.utils.UiUtils;

/**
 * Screen size and soft keyboard helpers for the add-photo and add-comment screens.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenHeight() {
        return UiUtils.getScreenHeight();
    }

    public static int getScreenWidth() {
        return UiUtils.getScreenWidth();
    }

    /**
     * Shows the keyboard for the focused view of the activity; does nothing when none has focus.
     */
    public static void showKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard from the activity's window, whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isLandscape(Context context) {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        public final boolean isLargeScreen(Context context) {
            // Both large and extra-large screens count.
            return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        public Companion() {
        }
    }
}
