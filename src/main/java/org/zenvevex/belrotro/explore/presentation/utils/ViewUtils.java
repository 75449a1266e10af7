package org.zenvevex.belrotro.explore.presentation.utils;

import android.content.res.Resources;
import android.view.View;

/**
 * View helpers of the explore screens: dp to pixel conversion and the left-to-right layout
 * that explore's cards keep in every locale.
 */
public class ViewUtils {

    /**
     * Converts dp to whole pixels with the display density of the device.
     */
    public static int px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setLTR(View view) {
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }
}
