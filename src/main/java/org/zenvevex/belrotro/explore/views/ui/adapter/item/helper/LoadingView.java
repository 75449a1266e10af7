/*
 * Full-width frame whose height is ViewUtils.px(100) and whose content is R.layout.loading_view.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import android.content.Context;
import android.widget.FrameLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT , ViewUtils.px(100)));

        // Passing this as the root attaches the inflated layout as children.
        inflate(context , R.layout.loading_view , this);
    }
}
