/*
 * A Dagger factory that builds a new DefaultComponent on every get() call. The factory itself is
 * one shared instance, held in the nested SingletonHolder class.
 */
package unnamed;

import dagger.internal.Factory;

public final class DefaultComponentFactory implements Factory<DefaultComponent> {
    public static final class SingletonHolder {
        public static final DefaultComponentFactory INSTANCE = new DefaultComponentFactory();
    }

    @Override
    public DefaultComponent get() {
        return newInstance();
    }

    public static DefaultComponentFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DefaultComponent newInstance() {
        return new DefaultComponent();
    }
}
