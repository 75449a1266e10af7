/*
 * Holder for the pagination loading row; it binds no data itself.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;

public class PaginationLoadingViewHolder extends ExploreViewHolder {

    public PaginationLoadingViewHolder(View itemView) {
        super(itemView);
    }
}
