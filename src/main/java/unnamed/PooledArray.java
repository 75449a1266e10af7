/*
 * Pooled holder of segments that releases its active ones and then returns itself to its owning
 * pool.
 */
package unnamed;

public final class PooledArray extends PooledObject<PooledArray> {

    public final Segment[] segments;
    public volatile int activeCount;

    public PooledArray(
            ObjectPool<PooledArray> owner, Segment[] segments, int activeCount) {
        super(owner);
        this.segments = segments;
        this.activeCount = activeCount;
    }

    public void release() {
        // Reads activeCount once, releases segments 0 to count-1, then zeroes the count before
        // recycling.
        int count = activeCount;
        for (int i = 0; i < count; i++)
            segments[i].release();
        activeCount = 0;
        getOwner().recycle(this);
    }
}
