package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's short messages, shown at once as Android toasts.
 */
public final class Toaster {
    private Toaster() {
    }

    /**
     * Shows the text for a short time.
     */
    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Shows an error message for a long time, so it can be read.
     */
    public static void showError(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * With dark set the toast takes the dark palette (dark background, white text). Android 11
     * and later draw text toasts themselves, so there the toast keeps the system look.
     */
    public static void show(Context context, CharSequence text, int duration, boolean dark) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        if (dark && view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
            }
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextColor(Color.WHITE);
            }
        }
        toast.show();
    }
}
