/*
 * Reports a two-choice dialog's negative click, positive click or dismissal.
 */
package org.zenvevex.belrotro.photoviewer.views.dialogs;

public interface TwoChoiceDialogCallback {
    void negativeClicked();
    void positiveClicked();
    void dismissed();
}
