/*
 * Declares the callback through which a tapped top-category item and its list position are
 * reported to the listener.
 */
package org.zenvevex.belrotro.explore.views.interfaces;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;

public interface ExploreTopCategoryCallback {
    void topCategoryClicked(ExploreTopCategoryViewEntity topCategoryViewEntity, int position);
}
