/*
 * Hands out reusable items under the pool's lock. acquire scans the array round-robin from
 * nextIndex, creating missing items and doubling the array once activeCount reaches its length,
 * until an item's tryAcquire accepts. release decrements activeCount, drains the item's waiting
 * continuations and resumes them after the lock is released. An optional CountState mirrors
 * activeCount; it is made on the first observeCount call and is also updated outside the lock.
 */
package unnamed;

import java.util.Arrays;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

public abstract class ObjectPool<S extends PoolItem<?>> {
    public int activeCount;

    public S[] pool;

    public CountState countTracker;

    public int nextIndex;

    public final S acquire() {
        CountState tracker;
        PoolItem item;
        synchronized (this) {
            PoolItem[] array = this.pool;
            if (array == null) {
                // The first acquire starts with two slots from the subclass's createArray.
                array = this.createArray(2);
                this.pool = (S[]) array;
            } else if (activeCount >= array.length) {
                // grow the pool, keeping the existing items
                array = Arrays.copyOf(array, array.length * 2);
                this.pool = (S[]) array;
            }

            int i = this.nextIndex;
            // The scan wraps to slot 0: with length 4 and nextIndex 3 it checks slot 3, then slot
            // 0.
            do {
                item = array[i];
                if (item == null) {
                    item = createItem();
                    array[i] = item;
                }
                i++;
                if (i >= array.length) {
                    i = 0;
                }
            } while (!item.tryAcquire(this));
            // The next acquire starts just past the slot taken.
            this.nextIndex = i;
            activeCount++;
            tracker = this.countTracker;
        }
        if (tracker != null) {
            tracker.add(1);
        }

        return (S) item;
    }

    public final StateFlow<Integer> observeCount() {
        CountState tracker;
        synchronized (this) {
            tracker = this.countTracker;
            if (tracker == null) {
                // Seeded with the current count so a new observer starts from the right value.
                tracker = new CountState(this.activeCount);
                this.countTracker = tracker;
            }
        }
        return tracker;
    }

    public final void release(S element) {
        Continuation<Unit>[] waiters;
        CountState tracker;
        synchronized (this) {
            tracker = this.countTracker;
            if (--this.activeCount == 0) {
                // Once the pool is empty, scanning restarts from slot 0.
                this.nextIndex = 0;
            }
            waiters = element.drainWaiters(this);
        }

        // Continuations resume outside the lock, so their code does not run while this thread
        // holds it.
        int count = waiters.length;
        for (int i = 0; i < count; ++i) {
            Continuation<Unit> c = waiters[i];
            if (c != null) {
                c.resumeWith(UnitResolver.success(Unit.INSTANCE));
            }
        }

        if (tracker != null) {
            tracker.add(-1);
        }
    }

    public abstract S createItem();

    public abstract S[] createArray(int size);

    public static final int activeCountOf(ObjectPool objectPool) {
        return objectPool.activeCount;
    }

    public final int getActiveCount() {
        return this.activeCount;
    }

    public static final PoolItem[] poolOf(ObjectPool objectPool) {
        return objectPool.pool;
    }

    public final S[] getPool() {
        return this.pool;
    }
}
