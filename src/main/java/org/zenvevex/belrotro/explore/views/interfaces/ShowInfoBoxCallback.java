/*
 * Declares the callback used to ask a listener to show an info box built from the given data
 * entity.
 */
package org.zenvevex.belrotro.explore.views.interfaces;

import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;

public interface ShowInfoBoxCallback {
    void onShowInfoBox(InfoboxDataEntity entity);
}
