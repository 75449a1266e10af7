/*
 * Pairs an optional view with an offset and a priority. recycle and finalize both drop the view
 * reference, while the offset and priority stay.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewAnchor implements Recyclable {
    public Stats offset;
    public View anchorView;
    public int priority;

    public ViewAnchor(View anchor, Stats initialOffset, int priority) {
        this.anchorView = anchor;
        this.offset = Stats.copy(initialOffset);
        this.priority = priority;
    }

    /**
     * Default-argument form: mask bit 2 replaces stats with a zero offset and bit 4 replaces
     * priority with 1. For example, ViewAnchor(view) passes mask 6, which gives offset 0/0 and
     * priority 1.
     */
    public ViewAnchor(View view, Stats stats, int priority, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(view, (mask & 2) != 0 ? Stats.of(0.0f, 0.0f) : stats, (mask & 4) != 0 ? 1 : priority);
    }

    public ViewAnchor(View view) {
        this(view, null, 0, 6, null);
    }

    @Override
    public void recycle() {
        this.anchorView = null;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final View getView() {
        return this.anchorView;
    }

    public final Stats getOffset() {
        return this.offset;
    }

    @Override
    public final void finalize() throws Throwable {
        this.anchorView = null;
    }

    /**
     * Writes into the existing offset object, so a Stats already returned by getOffset sees the
     * new values.
     */
    public final void setOffset(float x, float y) {
        this.offset.x = x;
        this.offset.y = y;
    }

    public final void setPriority(int value) {
        // Zero and negative values are ignored, leaving the old priority in place.
        if (value > 0) {
            this.priority = value;
        }
    }

    public final void setView(View view) {
        this.anchorView = view;
    }

    @Override
    public String toString() {
        return this.offset.x + "/" + this.offset.y;
    }
}
