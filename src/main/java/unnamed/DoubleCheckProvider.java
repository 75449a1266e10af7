/*
 * Memoizes the first value of a wrapped Provider with double-checked locking. get reads the
 * volatile instance without a lock and locks only while instance still holds the UNINITIALIZED
 * marker. The provider reference is dropped after the first call. lazy and provider wrap only when
 * needed.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T>, uja<T> {
    /**
     * A private marker object, so even a null result gets cached. After the first call, instance
     * is never UNINITIALIZED.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override // unnamed.InstanceProvider
    public T get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                // Checked again under the lock because another thread may have stored the value
                // between the first read and taking the lock.
                if (obj == obj2) {
                    obj = this.provider.get();
                    // If provider.get called back into get and stored a value, the outer result
                    // must be that same object, or reentrantCheck fails.
                    this.instance = reentrantCheck(this.instance, obj);
                    this.provider = null;
                }
            }
        }
        return (T) obj;
    }

    public static <P extends Provider<T>, T> uja<T> lazy(P provider) {
        return provider instanceof uja ? (uja) provider : new DoubleCheckProvider(Assertions.checkNotNull(provider));
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
        Assertions.checkNotNull(provider);
        return provider instanceof DoubleCheckProvider ? provider : new DoubleCheckProvider(provider);
    }

    private static Object reentrantCheck(Object currentInstance, Object newInstance) {
        Object obj = UNINITIALIZED;
        if (currentInstance == obj) {
            return newInstance;
        }
        if (currentInstance == newInstance) {
            return newInstance;
        }
        IllegalStates.fail("Scoped provider was invoked recursively returning different results: ", currentInstance, " & ", newInstance, ". This is likely due to a circular dependency.");
        return null;
    }
}
