/*
 * Mutable record of one task's state: id, limit, progress, weight, priority, payload position and
 * status. It also holds atomic counters for starts, successes, failures and skips, and an atomic
 * lock flag. Counters and the lock are atomic, so concurrent updates to them are not lost; the
 * plain fields carry no such guarantee. clear() returns the record to its initial state except for
 * limit, priority and status, which keep their values.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.rallevia.core.MapPos;

public final class TaskStats implements TaskState {
    public static final Companion Companion = new Companion(null);
    public AtomicInteger startCount;
    public AtomicInteger successCount;
    public AtomicInteger failureCount;
    public AtomicInteger skipCount;
    public int limit;
    public long taskId;
    public double progress;
    public double weight;
    public int priority;
    public MapPos payload;
    public int status;
    public final AtomicBoolean locked;

    public TaskStats() {
        // -1 marks an unassigned task id; isTaskIdUnset checks for it and clear() restores it.
        taskId = -1L;
        startCount = new AtomicInteger(0);
        successCount = new AtomicInteger(0);
        failureCount = new AtomicInteger(0);
        skipCount = new AtomicInteger(0);
        locked = new AtomicBoolean(false);
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public void setLimit(int value) {
        limit = value;
    }

    @Override
    public long getTaskId() {
        return taskId;
    }

    @Override
    public void setTaskId(long value) {
        taskId = value;
    }

    @Override
    public double getProgress() {
        return progress;
    }

    @Override
    public void addProgress(double value) {
        // Accumulates rather than replaces, e.g. two calls with 0.25 give 0.5; only clear() resets
        // it.
        progress += value;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public void setWeight(double value) {
        weight = value;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int value) {
        priority = value;
    }

    @Override
    public MapPos getPayload() {
        return payload;
    }

    @Override
    public void setPayload(MapPos value) {
        payload = value;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int value) {
        status = value;
    }

    @Override
    public int getStartCount() {
        return startCount.get();
    }

    @Override
    public int getSuccessCount() {
        return successCount.get();
    }

    @Override
    public int getSkipCount() {
        return skipCount.get();
    }

    @Override
    public void incrementStartCount() {
        startCount.incrementAndGet();
    }

    @Override
    public void incrementSuccessCount() {
        successCount.incrementAndGet();
    }

    @Override
    public void incrementFailureCount() {
        failureCount.incrementAndGet();
    }

    @Override
    public void incrementSkipCount() {
        skipCount.incrementAndGet();
    }

    @Override
    public boolean isTaskIdUnset() {
        return getTaskId() == -1L;
    }

    @Override
    public void clear() {
        taskId = -1L;
        progress = 0.0;
        weight = 0.0;
        payload = null;
        startCount.set(0);
        successCount.set(0);
        failureCount.set(0);
        skipCount.set(0);
        // clear() also releases the lock, whoever holds it.
        locked.set(false);
    }

    @Override
    public boolean tryLock() {
        // compareAndSet succeeds only for the caller that flips false to true, so of two
        // concurrent callers just one gets true until unlock() or clear() resets the flag.
        return locked.compareAndSet(false, true);
    }

    @Override
    public void unlock() {
        // Sets the flag unconditionally, whether or not this caller took the lock.
        locked.set(false);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
