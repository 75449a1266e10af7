/*
 * Holds a Dialog given to newInstance so that g0 can return it, and forwards cancel events to an
 * optional OnCancelListener. newInstance passes the dialog and a message to vvf.l, then clears the
 * dialog's own cancel and dismiss listeners before storing it. When no dialog is stored, g0 calls
 * m0(false) and returns an empty AlertDialog, built once on the context from vvf.k and kept in
 * fallbackDialog for later calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class DialogHostFragment extends androidx.fragment.app.d {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog fallbackDialog;

    public static DialogHostFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        DialogHostFragment fragment = new DialogHostFragment();

        dialog = vvf.l(dialog, "Cannot display null dialog");
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        fragment.dialog = dialog;
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }

        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A null listener makes cancel a no-op.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog g0(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            m0(false);
            if (this.fallbackDialog == null) {
                Context ctx = vvf.k(this.getContext());
                this.fallbackDialog = new AlertDialog.Builder(ctx).create();
            }

            dialog = this.fallbackDialog;
        }

        return dialog;
    }

    @Override
    public void q0(FragmentManager fragmentManager, String tag) {
        super.q0(fragmentManager, tag);
    }
}
