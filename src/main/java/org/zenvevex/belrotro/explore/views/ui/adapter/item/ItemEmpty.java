/*
 * A bare FrameLayout with no children or setup of its own.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.widget.FrameLayout;

public class ItemEmpty extends FrameLayout {

    public ItemEmpty(Context context) {
        super(context);
    }
}
