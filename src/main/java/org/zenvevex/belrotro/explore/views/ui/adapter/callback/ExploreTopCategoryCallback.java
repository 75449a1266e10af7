/*
 * Reports a tap on a top category along with its position.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;

public interface ExploreTopCategoryCallback {
    void topCategoryClicked(ExploreTopCategoryViewEntity category, int position);
}
