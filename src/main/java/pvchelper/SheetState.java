package pvchelper;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Sizes the question sheet for a page: the page's header and its options, up to the pager's
 * height when it was first shown.
 */
public class SheetState {

    private final int maxHeight;

    public SheetState(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /** Gives the page the height its content needs (at most the first height), then runs onShown. */
    public void show(View pager, RelativeLayout itemView, int optionCount, Runnable onShown) {
        int width = View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY);
        itemView.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = itemView.getMeasuredHeight();
        if (maxHeight > 0 && (height > maxHeight || optionCount == 0 && height == 0)) height = maxHeight;
        if (height > 0 && pager.getLayoutParams().height != height) {
            pager.getLayoutParams().height = height;
            pager.requestLayout();
        }
        onShown.run();
    }
}
