/*
 * Callback with a single hook that runs when a dialog is dismissed.
 */
package org.zenvevex.belrotro.explore.views.interfaces;

public interface DialogDismissCallback {

    void onDismiss();

}
