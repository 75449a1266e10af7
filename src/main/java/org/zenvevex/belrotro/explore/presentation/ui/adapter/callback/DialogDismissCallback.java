/*
 * Single hook called when a dialog is dismissed, with no arguments.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

public interface DialogDismissCallback {
    void onDismiss();
}
