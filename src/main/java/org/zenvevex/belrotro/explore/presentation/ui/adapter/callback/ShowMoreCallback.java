/*
 * Asks for more content for a category, passing the category and its position.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;

public interface ShowMoreCallback {
    void onShowMore(ExploreCategoryViewEntity item, int position);

}
