/*
 * Routes user actions on explore items back to the host. The two onAction overloads differ by
 * arguments: one takes an action string, the other a category together with the item. Comment
 * likes carry a liked flag, and image taps carry the image position.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import org.zenvevex.belrotro.explore.views.entities.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;

public interface ExploreCallback {
    void onAction(ExploreItemViewEntity item, String action);

    void onCommentClicked(ExploreItemViewEntity item);

    void onCommentLikeClicked(ExploreItemViewEntity item, boolean liked);

    void onAction(ExploreCategoryViewEntity category, ExploreItemViewEntity item);

    void onImageClicked(ExploreItemViewEntity item, int imagePosition);

    void onActionWithString(String key, ExploreItemViewEntity item);
}
