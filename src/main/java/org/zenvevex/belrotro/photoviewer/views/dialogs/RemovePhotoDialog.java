package org.zenvevex.belrotro.photoviewer.views.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Asks before a photo is removed. The listener runs only when the user confirms; cancelling just
 * closes the dialog.
 */
public class RemovePhotoDialog {
    private final Context context;
    private final OnRemoveListener removeListener;

    public RemovePhotoDialog(Context context, OnRemoveListener removeListener) {
        this.context = context;
        this.removeListener = removeListener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.remove, (dialog, which) -> removeListener.onRemove())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
