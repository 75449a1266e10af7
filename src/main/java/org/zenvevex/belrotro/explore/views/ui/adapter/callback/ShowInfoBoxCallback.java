/*
 * Asks the host to show an info box for the given explore item.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;

public interface ShowInfoBoxCallback {
    void onShowInfoBox(ExploreItemViewEntity info);
}
