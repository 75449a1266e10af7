/*
 * Wraps a ready-made Dialog in a DialogFragment so the fragment manager shows it, and forwards
 * cancel events to an optional listener. newInstance is how a dialog is supplied, and it clears
 * the dialog's own cancel and dismiss listeners first. When dialog is null, such as on an instance
 * made with the default constructor, onCreateDialog turns dialog display off and returns a lazily
 * built empty AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.gms.common.internal.Preconditions;

public class CustomDialogFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog createdDialog;
    public Dialog dialog;

    public static CustomDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
        // Throws with this message on a null dialog, so no fragment is ever built around a missing
        // one.
        Dialog dialog2 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // DialogFragment installs itself as these listeners when it shows the dialog, so cancels
        // reach cancelListener only through onCancel below.
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        customDialogFragment.dialog = dialog2;
        // A null listener leaves the field unset, and onCancel then does nothing.
        if (onCancelListener != null) {
            customDialogFragment.cancelListener = onCancelListener;
        }
        return customDialogFragment;
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        if (this.dialog == null) {
            // With showsDialog false the placeholder is never displayed. It is created once and
            // the same instance is returned on later calls.
            setShowsDialog(false);
            if (this.createdDialog == null) {
                this.createdDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getActivity())).create();
            }
            return this.createdDialog;
        }
        return this.dialog;
    }

    @Override // android.app.DialogFragment
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
