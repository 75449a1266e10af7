/*
 * Reports a show-more request for a category together with its position.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import org.zenvevex.belrotro.explore.views.entities.ExploreCategoryViewEntity;

public interface ShowMoreCallback {
    void onShowMore(ExploreCategoryViewEntity category, int position);
}
