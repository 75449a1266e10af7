/*
 * Provides a blank spacer view for lists. It hides itself when constructed and always measures to
 * a fixed height. Its width still follows the parent's measure spec.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import android.content.Context;
import android.view.View;

import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class HorizontalSpace extends View {

    /**
     * This height comes from ViewUtils.px(8) and is computed once per instance.
     */
    private final int spaceHeight = ViewUtils.px(8);

    public HorizontalSpace(Context context) {
        super(context);
        // A new View starts VISIBLE, so this switches it to INVISIBLE: it still takes space but
        // draws nothing.
        if (getVisibility() == View.VISIBLE) {
            this.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * UNSPECIFIED keeps size, AT_MOST caps it and EXACTLY uses the spec size. For example, size 0
     * with AT_MOST 300 gives 0, and EXACTLY 300 gives 300.
     */
    private static int getDefaultSize2(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored, so the height is spaceHeight even when the parent demands
        // an exact height.
        setMeasuredDimension(getDefaultSize2(getSuggestedMinimumWidth(),
                        widthMeasureSpec),
                spaceHeight);
    }
}
