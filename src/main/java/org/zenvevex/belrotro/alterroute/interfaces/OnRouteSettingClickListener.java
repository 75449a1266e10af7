/*
 * Single no-argument callback that fires when route settings is clicked.
 */
package org.zenvevex.belrotro.alterroute.interfaces;

public interface OnRouteSettingClickListener {
    void onRouteSettingClicked();
}
