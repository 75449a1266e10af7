/*
 * One-method callback with no arguments, signalling an exit click.
 */
package org.zenvevex.belrotro.addpoint.ui.facility;

public interface FacilitiesHintExitClickCallback {
    void exitClicked();
}
