/*
 * Counts received records in one process-wide atomic counter shared by every instance, releasing
 * each pooled array after counting it; close resets the count to zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCounter extends RecordSink {
    public static final AtomicInteger count = new AtomicInteger(0);
    public static final RequestCounter INSTANCE = new RequestCounter();

    @Override
    public void onRecord(PooledArray array) {
        count.incrementAndGet();
        array.release();

    }

    @Override
    public void onReset() {
    }

    @Override
    public void close() {
        count.set(0);
    }

    @Override
    public void flush() {
    }
}
