/*
 * Wraps a ListUpdateCallback and merges runs of inserts, removes or changes into one pending
 * event. The pending event is forwarded only when an event that can't merge arrives, when a move
 * comes in, or when dispatchLastEvent is called. Callers must call dispatchLastEvent after their
 * last update, or the final pending event is never forwarded.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

public class BatchingListUpdateCallback implements ListUpdateCallback {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_CHANGE = 3;
    public final ListUpdateCallback mWrapped;
    /**
     * Holds one of the TYPE_ constants, and TYPE_NONE means nothing is pending.
     */
    public int mLastEventType = 0;
    public int mLastEventPosition = -1;
    public int mLastEventCount = -1;
    public Object mLastEventPayload = null;

    public BatchingListUpdateCallback(ListUpdateCallback callback) {
        mWrapped = callback;
    }

    public void dispatchLastEvent() {
        if (mLastEventType == TYPE_NONE) {
            return;
        }
        int type = mLastEventType;
        if (type != 1) {
            if (type != TYPE_REMOVE) {
                if (type == TYPE_CHANGE) {
                    mWrapped.onChanged(mLastEventPosition, mLastEventCount, mLastEventPayload);
                }
            } else {
                mWrapped.onRemoved(mLastEventPosition, mLastEventCount);
            }
        } else {
            mWrapped.onInserted(mLastEventPosition, mLastEventCount);
        }

        // Resetting here keeps the next event from merging into a range that has already been
        // forwarded.
        mLastEventPayload = null;
        mLastEventType = TYPE_NONE;
    }



    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves are never batched, so the pending event is flushed first to keep the wrapped
        // callback in order.
        dispatchLastEvent();
        mWrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onInserted(int position, int count) {
        // An insert merges when it starts inside the pending range or right at its end. For
        // example, a pending insert at 5 with count 2 followed by an insert at 7 with count 3
        // becomes position 5, count 5.
        if (mLastEventType == TYPE_ADD && position >= mLastEventPosition && position <= mLastEventPosition + mLastEventCount) {
            mLastEventCount = mLastEventCount + count;
            mLastEventPosition = Math.min(position, mLastEventPosition);
            return;
        }

        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = TYPE_ADD;

    }

    @Override
    public void onRemoved(int position, int count) {
        // A remove merges when the pending start lies inside the new removed span. For example, a
        // pending remove at 5 with count 2 followed by a remove at 3 with count 2 becomes position
        // 3, count 4.
        if (mLastEventType == TYPE_REMOVE && mLastEventPosition >= position && mLastEventPosition <= position + count) {
            mLastEventCount += count;
            mLastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = TYPE_REMOVE;
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Changes merge only when the ranges overlap or touch and the payload is the same object
        // reference, since != compares identity.
        if (mLastEventType == TYPE_CHANGE &&
                !(position > mLastEventPosition + mLastEventCount //not within first
                        || position + count < mLastEventPosition // not within end
                        || mLastEventPayload != payload)) {
            int previousEnd = mLastEventPosition + mLastEventCount;
            // take potential overlap into account
            mLastEventPosition = Math.min(position, mLastEventPosition);
            // For example, a pending change at 4 with count 3 (end 7) followed by a change at 6
            // with count 4 (end 10) becomes position 4, count 6.
            mLastEventCount = Math.max(previousEnd, position + count) - mLastEventPosition;
            return;
        }
        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventPayload = payload;
        mLastEventType = TYPE_CHANGE;
    }
}
