package unnamed;

/**
 * Shared single provider created lazily by the holder class; each get() returns a new
 * SimpleService.
 */
public final class SimpleServiceProvider implements Provider5<SimpleService> {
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

    public static final class Holder {
        public static final SimpleServiceProvider instance = new SimpleServiceProvider();
    }
}
