package org.zenvevex.belrotro.explore.views.utils;

import android.view.MotionEvent;

import view.customView.bottomsheet.MultiStateBottomSheet;

public class ExploreMultiStateBottomSheetBehavior implements MultiStateBottomSheet.Behavior {
    private final ContentScrollCallback contentScrollCallback;

    public ExploreMultiStateBottomSheetBehavior(ContentScrollCallback contentScrollCallback) {
        this.contentScrollCallback = contentScrollCallback;
    }

    /**
     * Programmatic events are intercepted for any vertical direction.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, boolean manualEvent, MultiStateBottomSheet.Direction direction, double offset, int expandedState) {
        if (!manualEvent) {
            return direction == MultiStateBottomSheet.Direction.UP
                    || direction == MultiStateBottomSheet.Direction.DOWN;
        }

        // A user drag is taken only when pulling down past the expanded offset and the content
        // cannot scroll up, so inner lists keep their own upward scroll.
        return direction == MultiStateBottomSheet.Direction.DOWN && offset > expandedState && !contentCanScrollUp();
    }

    /**
     * With no callback, content counts as unable to scroll, so downward drags past expanded are
     * always intercepted.
     */
    private boolean contentCanScrollUp() {
        if (contentScrollCallback == null)
            return false;

        return contentScrollCallback.contentCanScrollUp();
    }

    public interface ContentScrollCallback {
        boolean contentCanScrollUp();
    }
}
