/*
 * A Dagger factory that hands out a new SharedResource on every get. The factory itself is a
 * singleton, created on first access to InstanceHolder.
 */
package unnamed;

import dagger.internal.Factory;

public final class SharedResourceFactory implements Factory<SharedResource> {
    public static SharedResourceFactory getInstance() {
        return SharedResourceFactory.InstanceHolder.INSTANCE;
    }

    public static SharedResource create() {
        return new SharedResource();
    }

    @Override public SharedResource get() {
        return create();
    }

    public static final class InstanceHolder {
        public static final SharedResourceFactory INSTANCE = new SharedResourceFactory();
    }
}
