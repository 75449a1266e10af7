/*
 * Dagger factory for StreetNameResolver. get builds a new resolver on every call through create.
 * The single factory instance lives in the nested Holder class, which the JVM initializes on first
 * access through getInstance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProviderFactory3 implements Factory<StreetNameResolver> {

    public static ProviderFactory3 getInstance() {
        return Holder.INSTANCE;
    }

    public static StreetNameResolver create() {
        return new StreetNameResolver();
    }

    @Override
    public StreetNameResolver get() {
        return create();
    }

    public static final class Holder {
        public static final ProviderFactory3 INSTANCE = new ProviderFactory3();
    }
}
