package helper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the radio's sheets, each under its class name as tag.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(FragmentManager fragmentManager, DialogFragment dialog) {
        dialog.show(fragmentManager, dialog.getClass().getName());
    }
}
