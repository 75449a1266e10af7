/*
 * One-method listener with no arguments, signalling that information was edited.
 */
package org.zenvevex.belrotro.addpoint.ui.widgets;

public interface OnPointEditListener {
    void onUserEditedInformation();
}
