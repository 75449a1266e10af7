package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import view.customView.bottomsheet.MultiStateBottomSheet;

public class ScrollBottomSheetCallback implements MultiStateBottomSheet.TouchInterceptor {



    public LinearLayoutManager layoutManager;
    public boolean topCheckEnabled;



    /**
     * Creates a new {@link ScrollBottomSheetCallback} for the given list.
     *
     * @param recyclerView        the list whose {@link LinearLayoutManager} is checked, may be {@code null}
     * @param topCheckEnabled     whether downward swipes inside the list may be taken by the bottom sheet
     * */
    public ScrollBottomSheetCallback(RecyclerView recyclerView, boolean topCheckEnabled) {
        this.topCheckEnabled = topCheckEnabled;
        // The layout manager is read only once, here. It must be a LinearLayoutManager or the cast
        // throws; if none is set yet, it stays null for the life of this callback.
        if (recyclerView != null && recyclerView.getLayoutManager() != null)
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }




    /**
     * @param event Touch event
     * @param insideList {@code true} if the touch event is inside the list
     * @param direction direction of the swipe
     * @param degrees value of the swipe that is compared against {@code dragThreshold}
     * @param dragThreshold drag threshold of the bottomsheet
     *
     * @return Inside the list: {@code true} only for a downward swipe above {@code dragThreshold}
     * while the top check is enabled and {@link #isListAtTop()} is {@code false}.
     * Outside the list: {@code true} for upward and downward swipes.
     */
    @Override
    public boolean shouldIntercept(MotionEvent event, boolean insideList, MultiStateBottomSheet.SwipeDirection direction, double degrees, int dragThreshold) {
        if (insideList) {
            // With no layout manager isListAtTop() is false, so every downward swipe inside the
            // list above the threshold is taken while the top check is enabled.
            return topCheckEnabled && direction == MultiStateBottomSheet.SwipeDirection.DOWN && degrees > dragThreshold && !isListAtTop();
        }
        // Outside the list the angle and the threshold play no part.
        return direction == MultiStateBottomSheet.SwipeDirection.UP || direction == MultiStateBottomSheet.SwipeDirection.DOWN;
    }



    public void setTopCheckEnabled(boolean enabled) {
        this.topCheckEnabled = enabled;
    }



    // True when the layout manager reports a position other than 0.
    private boolean isListAtTop() {
        if (layoutManager == null)
            return false;
        return layoutManager.findFirstCompletelyVisibleItemPosition() != 0;
    }

}
