package unnamed;

import dagger.internal.Factory;

/**
 * A factory for creating {@link Options} instances.
 */
public final class OptionFactory implements Factory<Options> {

    /**
     * The JVM initializes this holder only on the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final OptionFactory INSTANCE = new OptionFactory();
    }

    /**
     * Returns the singleton instance of this factory.
     */
    public static OptionFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Options create() {
        return new Options();
    }

    @Override
    public Options get() {
        // Every call returns a new Options; no instance is shared.
        return create();
    }
}
