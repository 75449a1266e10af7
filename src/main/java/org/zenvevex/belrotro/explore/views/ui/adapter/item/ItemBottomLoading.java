/*
 * A FrameLayout that inflates R.layout.item_loading_pagination into itself when it is constructed.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.widget.FrameLayout;

import org.zenvevex.belrotro.explore.R;

public class ItemBottomLoading extends FrameLayout {
    public ItemBottomLoading(Context context) {
        super(context);
        inflate(context, R.layout.item_loading_pagination, this);
    }
}
