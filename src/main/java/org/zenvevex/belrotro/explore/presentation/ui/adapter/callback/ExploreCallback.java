/*
 * Reports interactions on an explore item to a listener. The two onAction overloads differ only by
 * an action string, and image clicks also pass the adapter position.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;

public interface ExploreCallback {
    void onAction(ExploreItemViewEntity item, String action);

    void onAction(ExploreItemViewEntity item);

    void onCommentClicked(ExploreItemViewEntity item);

    void onImageClicked(ExploreItemViewEntity item, int adapterPosition);
}
