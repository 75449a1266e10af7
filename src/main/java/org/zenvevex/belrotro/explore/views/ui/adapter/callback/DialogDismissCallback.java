/*
 * Single callback that runs when a dialog is dismissed.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

public interface DialogDismissCallback {
    void onDismiss();
}
