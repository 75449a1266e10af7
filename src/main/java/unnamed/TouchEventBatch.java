/*
 * Carries one batch of touch input: a timestamp and pointer list fixed at construction, plus a
 * MotionEvent that setEvent can replace later.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class TouchEventBatch {
    public MotionEvent event;
    public final List<TouchPointer> pointers;

    public final long timestamp;

    public TouchEventBatch(long timestamp, List<TouchPointer> pointers, MotionEvent event) {
        this.timestamp = timestamp;
        // The list reference is kept as given, so changes made through it by the caller show up
        // here.
        this.pointers = pointers;
        this.event = event;
    }

    public final MotionEvent getEvent() {
        return this.event;
    }

    public final List<TouchPointer> getPointers() {
        return this.pointers;
    }

    public final void setEvent(MotionEvent motionEvent) {
        this.event = motionEvent;
    }
}
