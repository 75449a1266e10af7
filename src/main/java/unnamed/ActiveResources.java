/*
 * Tracks resources that are in use, one weak reference per b8a key, and acts when the garbage
 * collector clears one. activate and deactivate add and drop entries under this object's lock. A
 * loop on cleanupExecutor blocks on resourceQueue and passes each enqueued reference to
 * cleanupReference. For a cacheable reference that still holds its leh, cleanupReference wraps it
 * in a new ic6 and calls listener.d, so a listener must be set before such a cleanup runs.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public final boolean isCacheable;
    /**
     * Guarded by this object's monitor: every read and write of the map happens in a synchronized
     * method or block.
     */
    public final Map<b8a, ResourceWeakReference> activeResources =
            new HashMap<b8a, ResourceWeakReference>();
    public final Executor cleanupExecutor;
    /**
     * Each ResourceWeakReference is registered with this queue, so collected referents reach the
     * cleanup loop through it.
     */
    public final ReferenceQueue<ic6<?>> resourceQueue = new ReferenceQueue<ic6<?>>();

    /**
     * The cleanup loop checks this only between queue items, because remove() blocks until a
     * reference arrives.
     */
    public volatile boolean isShutdown;
    public ic6.a listener;

    public ActiveResources(boolean isCacheable) {
        this(
                isCacheable,
                Executors.newSingleThreadExecutor(new ActiveResourcesThreadFactory())
        );
    }

    public ActiveResources(boolean isCacheable, Executor executor) {
        this.isCacheable = isCacheable;
        this.cleanupExecutor = executor;
        // The drain loop starts here and holds its executor thread while it runs, so with a
        // single-thread executor nothing else queued on it runs meanwhile.
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        cleanReferenceQueue();
                    }
                });
    }

    public void setResourceListener(ic6.a listener) {
        // Takes the listener's monitor before this object's, so code that holds both must lock
        // them in that same order.
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }

    public synchronized void activate(b8a key, ic6<?> engineResource) {
        ResourceWeakReference toPut =
                new ResourceWeakReference(key, engineResource, resourceQueue, isCacheable);

        ResourceWeakReference removed = activeResources.put(key, toPut);
        // The old reference for the same key is reset, so a later cleanup of it finds resource
        // null and returns before calling the listener.
        if (removed != null) {
            removed.reset();
        }
    }

    public synchronized void deactivate(b8a key) {
        ResourceWeakReference removed = activeResources.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    public ic6<?> getActiveResource(b8a key) {
        synchronized (this) {
            ResourceWeakReference activeRef = activeResources.get(key);
            if (activeRef == null) {
                return null;
            }

            ic6<?> active = activeRef.get();
            // A null referent means it was collected before the queue delivered it, so cleanup
            // runs here on the caller's thread and null is returned.
            if (active == null) {
                cleanupReference(activeRef);
            }

            return active;
        }
    }

    public void cleanReferenceQueue() {
        while (!isShutdown) {
            try {
                ResourceWeakReference ref = (ResourceWeakReference) resourceQueue.remove();
                cleanupReference(ref);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the loop then tries again unless isShutdown is
                // set.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void cleanupReference(ResourceWeakReference ref) {
        leh<?> newResource;
        synchronized (this) {
            activeResources.remove(ref.key);

            if (!ref.isCacheable || ref.resource == null) {
                return;
            }
            newResource = ref.resource;
        }
        // Built and delivered after the lock is released, so listener.d never runs while holding
        // this object's monitor.
        ic6<?> result = new ic6(
                newResource,
                true,
                false,
                ref.key,
                listener);
        listener.d(ref.key, result);
    }

    /**
     * The strong resource field keeps the leh reachable after the weak referent is collected.
     */
    public static final class ResourceWeakReference extends WeakReference<ic6<?>> {

        public final b8a key;

        public final boolean isCacheable;

        public leh<?> resource;

        public ResourceWeakReference(
                b8a key,
                ic6<?> referent,
                ReferenceQueue<? super ic6<?>> queue,
                boolean isCacheable) {
            super(referent, queue);
            this.key = tvf.e(key);
            // resource is held only when referent.f() and the isCacheable argument are both true,
            // while the isCacheable field takes referent.f() alone.
            this.resource = referent.f() && isCacheable
                    ? tvf.e(referent.d()) : null;
            this.isCacheable = referent.f();
        }

        /**
         * clear() drops the referent without enqueueing it, and nulling resource releases the
         * strong hold.
         */
        public void reset() {
            resource = null;
            clear();
        }
    }
}
