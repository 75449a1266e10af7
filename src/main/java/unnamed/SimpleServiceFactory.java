/*
 * Dagger factory for SimpleService with no dependencies. The single factory sits in a holder class
 * that loads on the first getInstance call, while each get or newInstance call builds a new
 * SimpleService.
 */
package unnamed;

import dagger.internal.Factory;

public final class SimpleServiceFactory implements Factory<SimpleService> {

    public static final class Holder {

        public static final SimpleServiceFactory INSTANCE = new SimpleServiceFactory();
    }

    public static SimpleServiceFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static SimpleService newInstance() {
        return new SimpleService();
    }

    @Override
    public SimpleService get() {
        return newInstance();
    }
}
