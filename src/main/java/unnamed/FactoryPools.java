/*
 * Builds pools that fall back to a Factory when the backing pool has nothing to give and that run
 * a Resetter on each release. createPool and createPoolOfSize use a resetter that does nothing,
 * while list pools clear each list on release and hold 20 lists by default. FactoryPool wraps any
 * Pool. acquire takes an instance from the backing pool, or creates one on a null result. release
 * resets the instance, then hands it back. For Poolable instances the state verifier is marked
 * recycled on release and cleared on acquire.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    public static <T> Resetter<T> getNoopResetter() {
        // The unchecked cast holds for any T because the shared resetter ignores its argument.
        return (Resetter<T>) noopResetter;
    }

    public static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        return createPoolWithResetter(pool, factory, FactoryPools.<T>getNoopResetter());
    }

    public static <T extends Poolable> Pool<T> createPoolOfSize(int size, Factory<T> factory) {
        return createPool(new ObjectPool2(size), factory);
    }

    public static <T> Pool<List<T>> createListPool() {
        return createListPoolOfSize(20);
    }

    public static <T> Pool<List<T>> createListPoolOfSize(int size) {
        return createPoolWithResetter(new ObjectPool2(size), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList();
            }
        },
                        new Resetter<List<T>>() {
                            @Override
                            public void reset(List<T> object) {
                                // Lists are emptied before they go back to the pool, so the next
                                // acquire receives an empty list.
                                object.clear();
                            }
                        });
    }

    public static <T> Pool<T> createPoolWithResetter(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    public static final Resetter<Object> noopResetter;

    static {
        noopResetter =
                new Resetter<Object>() {
                    @Override
                    public void reset(Object instance) {
                    }
                };
    }

    public interface Factory<T> {

        T create();
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public final Pool<T> pool;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // The recycled mark is set before the resetter runs, so reset code already sees the
            // instance as recycled.
            if ((instance instanceof Poolable)) {
                ((Poolable) instance).getStateVerifier().setRecycled(true);
            }
            resetter.reset(instance);
            // The result comes from the backing pool; the instance has been reset either way.
            return pool.release(instance);
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the backing pool means it had no instance, so a new one is made.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    result.getClass().toString();
                }
            }
            // Both reused and newly created Poolable instances leave acquire with the recycled
            // mark cleared.
            if ((result instanceof Poolable)) {
                ((Poolable) result).getStateVerifier().setRecycled(false);
            }
            return (T) result;
        }
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Poolable {
        RecycleState getStateVerifier();
    }
}
