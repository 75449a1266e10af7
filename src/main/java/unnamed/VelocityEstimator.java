/*
 * Feeds pointer samples into a platform VelocityTracker and reports the velocity clamped to a
 * per-axis maximum. Samples from attach or setRange become MotionEvents and pass through
 * addMovementEvent, which creates the tracker on first use. getOffset reads the velocity, and
 * reset clears the samples. Positions and limits are longs packing two floats, with x in the high
 * 32 bits and y in the low 32 bits.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import kotlin.collections.CollectionsKt;

public final class VelocityEstimator implements ProgressTracker {
    public long lastEventTime;
    public VelocityTracker velocityTracker;

    /**
     * Records one ACTION_MOVE (2) sample at time j with packed position j2.
     */
    @Override // unnamed.ProgressTracker
    public void setRange(long j, long j2) {
        addEvent(j, 2, j2);
    }

    @Override // unnamed.ProgressTracker
    public long getOffset(long j) {
        // j packs the maximum x and y velocity, and both must be positive. With no sample recorded
        // yet, the tracker is null and Unit2.ZERO is returned.
        if (!(Unit2.getX(j) > 0.0f && Unit2.getY(j) > 0.0f)) {
            FlexibleLayout.throwIllegalState("maximumVelocity should be a positive value. You specified=" + Unit2.describe(j));
        }
        if (this.velocityTracker == null) {
            return Unit2.ZERO.getPacked();
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker == null) {
            velocityTracker = null;
        }
        // Units of 1000 give velocity per second; each axis is then clamped to [-max, max], so an
        // x velocity of 2500 with a maximum of 2000 yields 2000.
        velocityTracker.computeCurrentVelocity(1000);
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 == null) {
            velocityTracker2 = null;
        }
        float clamp = VelocityMath.clamp(velocityTracker2.getXVelocity(), -Unit2.getX(j), Unit2.getX(j));
        VelocityTracker velocityTracker3 = this.velocityTracker;
        return FloatPairPacker.packFloats(clamp, VelocityMath.clamp((velocityTracker3 != null ? velocityTracker3 : null).getYVelocity(), -Unit2.getY(j), Unit2.getY(j)));
    }

    /**
     * Clears recorded samples but keeps the tracker object for reuse.
     */
    @Override // unnamed.ProgressTracker
    public void reset() {
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker == null) {
            return;
        }
        (velocityTracker != null ? velocityTracker : null).clear();
    }

    @Override // unnamed.ProgressTracker
    public void attach(PointerInputChange pointerInputChange, long j) {
        // The change is recorded as ACTION_DOWN (0), as ACTION_MOVE (2) with its history, or as
        // ACTION_UP (1), depending on the GestureStateKt checks, with positions combined with j.
        if (GestureStateKt.isEnabledAndStill(pointerInputChange)) {
            addEvent(pointerInputChange.getUptime(), 0, DragStartEvent.relativeTime(pointerInputChange.getPosition(), j));
            return;
        }
        if (!GestureStateKt.isPressedAndDisabled(pointerInputChange)) {
            if (!pointerInputChange.getHistory().isEmpty()) {
                // The first historical sample opens the event, samples 1 through the last index
                // are added with addBatch, and the current position closes it, so one event
                // carries the whole history in order.
                HistoricalChange historicalChange = (HistoricalChange) ListAccess.getFirst(pointerInputChange.getHistory());
                MotionEvent obtainMotionEvent = obtainMotionEvent(historicalChange.getUptime(), 2, DragStartEvent.relativeTime(historicalChange.getPosition(), j));
                int lastIndex = CollectionsKt.getLastIndex(pointerInputChange.getHistory());
                if (1 <= lastIndex) {
                    int i = 1;
                    while (true) {
                        int i2 = i + 1;
                        long position = ((HistoricalChange) pointerInputChange.getHistory().get(i)).getPosition();
                        long relativeTime = DragStartEvent.relativeTime(position, j);
                        obtainMotionEvent.addBatch(((HistoricalChange) pointerInputChange.getHistory().get(i)).getUptime(), Float.intBitsToFloat((int) (relativeTime >> 32)), Float.intBitsToFloat((int) (4294967295L & relativeTime)), 0.0f, 0.0f, 0);
                        if (i == lastIndex) {
                            break;
                        } else {
                            i = i2;
                        }
                    }
                }
                long position2 = pointerInputChange.getPosition();
                DragStartEvent.relativeTime(position2, j);
                obtainMotionEvent.addBatch(pointerInputChange.getUptime(), Float.intBitsToFloat((int) (position2 >> 32)) + Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (4294967295L & position2)) + Float.intBitsToFloat((int) (j & 4294967295L)), 0.0f, 0.0f, 0);
                addMovementEvent(obtainMotionEvent);
                return;
            }
            addEvent(pointerInputChange.getUptime(), 2, DragStartEvent.relativeTime(pointerInputChange.getPosition(), j));
            return;
        }
        if (GestureStateKt.isPressedAndDisabled(pointerInputChange)) {
            addEvent(pointerInputChange.getUptime(), 1, DragStartEvent.relativeTime(pointerInputChange.getPosition(), j));
        }
    }

    public final void addEvent(long j, int i, long j2) {
        addMovementEvent(obtainMotionEvent(j, i, j2));
    }

    public final void addMovementEvent(MotionEvent motionEvent) {
        if (Build.VERSION.SDK_INT <= 33) {
            // On SDK 33 and lower, a gap of over 40 between event times clears old samples first:
            // last 100 and new 150 gives 50, so the tracker is reset.
            if (motionEvent.getEventTime() - this.lastEventTime > 40) {
                reset();
            }
            this.lastEventTime = motionEvent.getEventTime();
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
            this.velocityTracker = velocityTracker;
        }
        velocityTracker.addMovement(motionEvent);
        // The event is recycled right after being added, so it must not be used after this call.
        motionEvent.recycle();
    }

    public final MotionEvent obtainMotionEvent(long j, int i, long j2) {
        // Down time is 0, event time is j and action is i; x and y are unpacked from the high and
        // low 32 bits of j2.
        return MotionEvent.obtain(0L, j, i, Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)), 0);
    }
}
