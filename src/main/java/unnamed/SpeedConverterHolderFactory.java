/*
 * Dagger factory that builds a new SpeedConverterHolder on each get, asking the stored Provider
 * for a SpeedConverter at that moment. create wraps a provider, and newInstance builds a holder
 * straight from a given converter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpeedConverterHolderFactory implements Factory<SpeedConverterHolder> {
    public final Provider<SpeedConverter> converterProvider;

    public SpeedConverterHolderFactory(Provider<SpeedConverter> provider) {
        this.converterProvider = provider;
    }

    public static SpeedConverterHolderFactory create(Provider<SpeedConverter> provider) {
        return new SpeedConverterHolderFactory(provider);
    }

    public static SpeedConverterHolder newInstance(SpeedConverter converter) {
        return new SpeedConverterHolder(converter);
    }

    @Override
    public SpeedConverterHolder get() {
        return newInstance(this.converterProvider.get());
    }
}
