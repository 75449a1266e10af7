/*
 * Holds a resource in an atomic reference. a() swaps it to null and passes it to onDisposed, so
 * each held value reaches onDisposed at most once even under racing calls, and h() then reports
 * true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable<T> extends AtomicReference<T> implements xp5 {
    public abstract void onDisposed(T value);

    public AtomicDisposable(T value) {
        super(qud.d(value, "value is null"));
    }

    @Override
    public final void a() {
        if (get() != null) {
            T andSet = getAndSet(null);
            if (andSet != null) {
                onDisposed(andSet);
            }
        }
    }

    @Override
    public final boolean h() {
        return get() == null;
    }
}
