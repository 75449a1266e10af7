/*
 * Asks the receiver to show an info box for the given explore item.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;

public interface ShowInfoBoxCallback {
    void onShowInfoBox(ExploreItemViewEntity item);
}
