/*
 * Holds a value for a request kept in its owner RequestPool's collection. complete reads the value
 * under this object's lock, delivers it outside the lock when it is non-null, and marks the
 * request completed. It then unregisters, which nulls the value and removes the request from the
 * pool under the collection's lock. A second complete therefore delivers nothing unless the value
 * has been set again.
 */
package unnamed;

public abstract class PooledRequest {

    public final RequestPool owner;
    public Object value;
    public boolean completed;


    public PooledRequest(final RequestPool pool, final Object v) {
        owner = pool;
        value = v;
        completed = false;
    }

    public abstract void deliver(final Object v);

    public abstract void cancel();

    public final void complete() {
        Object localValue;
        synchronized (this) {
            localValue = value;
            if (completed) {
                toString();
            }
        }
        // Runs outside the lock, so subclass delivery code does not hold this object's monitor.
        if (localValue != null) {
            deliver(localValue);
        }
        synchronized (this) {
            completed = true;
        }
        unregister();
    }

    public final void clear() {
        synchronized (this) {
            value = null;
        }
    }

    public final void unregister() {
        clear();
        // Locks the pool's shared collection so that concurrent removals do not interleave.
        synchronized (RequestPool.getRequests(owner)) {
            RequestPool.getRequests(owner).remove(this);
        }
    }
}
