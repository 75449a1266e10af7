/*
 * A Dagger factory that builds a new CompletableImpl on every get() or create(). The factory
 * itself is one shared instance, held in InstanceHolder and created the first time getInstance is
 * called.
 */
package unnamed;

import dagger.internal.Factory;

public final class CompletableProvider implements Factory<CompletableImpl> {

    public static CompletableProvider getInstance() {
        return CompletableProvider.InstanceHolder.INSTANCE;
    }

    public static CompletableImpl create() {
        return new CompletableImpl();
    }

    @Override
    public CompletableImpl get() {
        return create();
    }

    public static final class InstanceHolder {
        public static final CompletableProvider INSTANCE = new CompletableProvider();
    }
}
