/*
 * Adapts ExploreTopCategoryCallback to an ItemTopCategory: each topCategoryClicked reads the
 * view's current TopCategoryCallback through getCallback and passes on only the item, doing
 * nothing while that callback is null.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ExploreTopCategoryCallback;

public class ItemTopCategoryCallbackForwarder implements ExploreTopCategoryCallback {
    public final ItemTopCategory forwardTo;

    public ItemTopCategoryCallbackForwarder(ItemTopCategory forwardTo) {
        this.forwardTo = forwardTo;
    }

    @Override
    public void topCategoryClicked(ExploreTopCategoryViewEntity item, int position) {
        if(ItemTopCategory.getCallback(forwardTo) != null){
            ItemTopCategory.getCallback(forwardTo).onTopCategoryItemClicked(item);
        }
    }
}
