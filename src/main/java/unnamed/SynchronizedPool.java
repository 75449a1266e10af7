/*
 * Runs ObjectPool2's acquire and release inside blocks synchronized on one shared lock, so calls
 * from different threads run one at a time.
 */
package unnamed;

public class SynchronizedPool<T> extends ObjectPool2<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
