package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Shows dialogs with a fragment manager.
 */
public interface DialogShower {

    /**
     * Shows the dialog with the given fragment manager.
     *
     * @param fm Fragment manager to show the dialog
     * @param dialog Dialog to display
     */
    void show(FragmentManager fm, androidx.fragment.app.Fragment dialog);
}
