/*
 * Dagger factory backed by a single shared instance. Each get builds a new SimpleService.
 */
package unnamed;

import dagger.internal.Factory;

public final class SimpleServiceProvider implements Factory<SimpleService> {
    public static SimpleServiceProvider getInstance() {
        return Holder.instance;
    }

    @Override
    public SimpleService get() {
        return createSimpleService();
    }

    public static SimpleService createSimpleService() {
        return new SimpleService();
    }

    /**
     * The holder class is initialized by the JVM on first access, so the instance is created
     * lazily and only once.
     */
    public static final class Holder {
        public static final SimpleServiceProvider instance = new SimpleServiceProvider();
    }
}
