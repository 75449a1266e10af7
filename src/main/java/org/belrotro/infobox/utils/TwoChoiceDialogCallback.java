/*
 * Reports which of two dialog buttons was pressed, or that the dialog was dismissed.
 */
package org.belrotro.infobox.utils;

public interface TwoChoiceDialogCallback {
    void positiveClicked();

    void negativeClicked();

    void dismissed();
}
