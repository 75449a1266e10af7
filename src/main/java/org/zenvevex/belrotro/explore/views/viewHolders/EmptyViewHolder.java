/*
 * Adds nothing to ExploreViewHolder; it only passes its item view up.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;

public class EmptyViewHolder extends ExploreViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
