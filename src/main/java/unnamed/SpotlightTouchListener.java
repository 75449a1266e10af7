/*
 * Touch listener for a nested RecyclerView. It tracks a drag from its down point and, on each
 * move, asks the parent not to intercept while the list can still scroll in the drag direction. It
 * never consumes events itself.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class SpotlightTouchListener implements RecyclerView.u {
    public float currentX = 0.0f;
    public float currentY = 0.0f;
    public float deltaX = 0.0f;
    public float deltaY = 0.0f;
    public float startX = 0.0f;
    public float startY = 0.0f;

    @Override
    public void a(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public boolean b(RecyclerView recyclerView, MotionEvent motionEvent) {
        int negativeDirection = -1;
        // Action 0 is ACTION_DOWN: the drag's start point is recorded.
        if (motionEvent.getAction() == 0) {
            this.startX = motionEvent.getX();
            this.startY = motionEvent.getY();
        } else if (motionEvent.getAction() != 1) {
            // Action 2 is ACTION_MOVE.
            if (motionEvent.getAction() == 2) {
                this.currentX = motionEvent.getX();
                this.currentY = motionEvent.getY();
                // Deltas are measured from the down point, not from the previous move. A leftward
                // drag therefore gives a negative deltaX, which tests canScrollHorizontally(1).
                this.deltaX = this.currentX - this.startX;
                this.deltaY = this.currentY - this.startY;
                // Keep the parent from intercepting while this list can still scroll in the drag direction.
                if (Math.abs(this.deltaX) > Math.abs(this.deltaY)
                        && recyclerView.canScrollHorizontally(this.deltaX < 0.0f ? 1 : -1)) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (recyclerView.canScrollVertically(this.deltaY < 0.0f ? 1 : negativeDirection)) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        } else {
            this.startX = 0.0f;
            this.startY = 0.0f;
            this.currentX = 0.0f;
            this.currentY = 0.0f;
            this.deltaX = 0.0f;
            this.deltaY = 0.0f;
        }
        // Always false, so the RecyclerView still receives and handles the whole gesture.
        return false;
    }

    @Override
    public void c(boolean z) {
    }
}
