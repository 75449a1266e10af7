/*
 * Decides when the multi-state bottom sheet takes a touch gesture away from its content. It
 * consults an optional callback that reports whether the content can still scroll up.
 */
package org.zenvevex.belrotro.explore.views.utils;

import android.view.MotionEvent;

import view.customView.bottomsheet.MultiStateBottomSheet;

public class ExploreMultiStateBottomSheetBehavior implements MultiStateBottomSheet.TouchInterceptor {
    private final ContentScrollCallback contentScrollCallback;

    public ExploreMultiStateBottomSheetBehavior(ContentScrollCallback contentScrollCallback) {
        this.contentScrollCallback = contentScrollCallback;
    }

    @Override
    public boolean shouldIntercept(MotionEvent event, boolean manualEvent, MultiStateBottomSheet.SwipeDirection direction, double offset, int expandedState) {
        // Non-manual events are intercepted for any vertical swipe.
        if (!manualEvent) {
            return direction == MultiStateBottomSheet.SwipeDirection.UP
                    || direction == MultiStateBottomSheet.SwipeDirection.DOWN;
        }

        // A manual downward drag with offset 500 and expandedState 300 is intercepted only if the
        // content is already at its top.
        return direction == MultiStateBottomSheet.SwipeDirection.DOWN && offset > expandedState && !contentCanScrollUp();
    }

    private boolean contentCanScrollUp() {
        // A missing callback counts as content that cannot scroll up.
        if (contentScrollCallback == null)
            return false;

        return contentScrollCallback.contentCanScrollUp();
    }

    public interface ContentScrollCallback {
        boolean contentCanScrollUp();
    }
}
