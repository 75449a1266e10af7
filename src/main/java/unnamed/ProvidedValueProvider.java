package unnamed;

import dagger.internal.Factory;

/**
 * Provider whose {@link #get()} method returns a new instance of {@link ProvidedValue} every time it is invoked.
 */
public final class ProvidedValueProvider implements Factory<ProvidedValue> {
    public static ProvidedValueProvider getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds a new ProvidedValue on each call; nothing is cached.
     */
    public static ProvidedValue create(){return new ProvidedValue();}

    @Override
    public ProvidedValue get(){
        return create();
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM makes that
     * initialization thread-safe.
     */
    public static final class InstanceHolder {
        public static final ProvidedValueProvider INSTANCE = new ProvidedValueProvider();
    }
}
