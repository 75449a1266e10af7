package unnamed;

public final class SimpleServiceFactory implements Provider5<SimpleService> {

    public static final class Holder {

        /**
         * Created once, when Holder is first loaded. get() still returns a new SimpleService per
         * call.
         */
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
