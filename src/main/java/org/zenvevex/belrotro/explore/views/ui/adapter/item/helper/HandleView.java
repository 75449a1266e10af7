/*
 * An image view showing the ic_bottom_sheet_hand drawable, padded equally on all four sides with
 * ViewUtils.px(8), all set once in its constructor.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class HandleView extends AppCompatImageView {

    public HandleView(Context context) {
        super(context);
        int scale = ViewUtils.px(8);
        setPadding(scale, scale, scale, scale);
        setImageResource(R.drawable.ic_bottom_sheet_hand);
    }

}
