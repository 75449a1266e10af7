/*
 * Weak reference with no reference queue; get() returns null once the value has been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakReferenceHolder <T>extends WeakReference<T> {
    public WeakReferenceHolder(T value) {
        super(value);
    }
}
