/*
 * Adapts OnReachTheEndListener.ReachCallback to an ItemTopCategory, forwarding each onReachEnd to
 * the view's current TopCategoryCallback through getCallback and ignoring it while none is set.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import org.zenvevex.belrotro.explore.utils.OnReachTheEndListener;

public class ItemTopCategoryReachEndForwarder implements OnReachTheEndListener.ReachCallback {
    public final ItemTopCategory forwardTo;

    public ItemTopCategoryReachEndForwarder(ItemTopCategory forwardTo) {
        this.forwardTo = forwardTo;
    }

    @Override
    public void onReachEnd() {
        if(ItemTopCategory.getCallback(forwardTo) != null){
            ItemTopCategory.getCallback(forwardTo).onReachEnd();
        }
    }
}
