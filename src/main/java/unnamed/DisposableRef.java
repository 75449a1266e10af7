/*
 * Disposable held in an AtomicReference. dispose, isDisposed and replace each defer to
 * DisposableHelper, acting on this reference or on its current value. The one-argument constructor
 * stores the initial value with lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableRef extends AtomicReference<Disposable> implements Disposable {
    public DisposableRef(Disposable disposable) {
        lazySet(disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    public boolean replace(Disposable disposable) {
        return DisposableHelper.replace(this, disposable);
    }

    public DisposableRef() {}
}
