/*
 * Dagger factory whose get and create each build a new GlResource; the factory itself is a single
 * instance created lazily through the InstanceHolder class.
 */
package unnamed;

import dagger.internal.Factory;

public final class GlProvider implements Factory<GlResource> {
    public static GlProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public GlResource get() {
        return create();
    }

    public static GlResource create() {
        return new GlResource();
    }

    public static final class InstanceHolder {
        public static final GlProvider INSTANCE = new GlProvider();
    }
}
