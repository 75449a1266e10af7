package org.zenvevex.belrotro.explore.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view of the explore screens under the name their layouts use; it draws the
 * image cropped to a circle like the views package's one.
 */
public class CircleImageView extends org.zenvevex.belrotro.explore.views.customview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
