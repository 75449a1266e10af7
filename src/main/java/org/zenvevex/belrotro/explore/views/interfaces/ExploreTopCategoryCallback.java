package org.zenvevex.belrotro.explore.views.interfaces;

import org.zenvevex.belrotro.explore.views.entities.TopCategoryViewEntity;

/**
 * Called with the clicked top category and the position passed alongside it.
 */
public interface ExploreTopCategoryCallback {
    void topCategoryClicked(TopCategoryViewEntity topCategoryViewEntity, int position);
}
