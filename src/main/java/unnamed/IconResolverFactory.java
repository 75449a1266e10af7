/*
 * Dagger factory that returns a new IconResolver on each get; the factory itself is a single
 * instance created when Holder is first loaded.
 */
package unnamed;

import dagger.internal.Factory;

public final class IconResolverFactory implements Factory<IconResolver> {
    @Override
    public IconResolver get() {
        return newInstance();
    }

    public static IconResolverFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static IconResolver newInstance() {
        return new IconResolver();
    }

    public static final class Holder {
        public static final IconResolverFactory INSTANCE = new IconResolverFactory();
    }
}
