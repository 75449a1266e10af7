/*
 * Reports a top category tap, plus a separate onReachEnd signal that takes no arguments.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;

public interface TopCategoryCallback {
    void onTopCategoryItemClicked(ExploreTopCategoryViewEntity category);
    void onReachEnd();
}
