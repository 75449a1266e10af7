/*
 * Landscape result card holder that adds no views to those ViewHolder finds.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.ResultOnMap.ViewHolder;

import android.view.View;

public class LandSpaceViewHolder extends ViewHolder {

    public LandSpaceViewHolder(View view) {
        super(view);
    }
}
