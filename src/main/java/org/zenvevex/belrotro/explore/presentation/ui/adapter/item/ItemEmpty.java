/*
 * A FrameLayout that adds no children, content or listeners of its own.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import android.content.Context;
import android.widget.FrameLayout;

public class ItemEmpty extends FrameLayout {
    public ItemEmpty(Context context) {
        super(context);
    }
}
