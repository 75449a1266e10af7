/*
 * Dagger factory that builds a new DeviationDetector from a NetworkValidatorWrapper and a Logger7.
 * Each get call pulls one value from each provider and passes both to newInstance, so this class
 * caches no instance. The static create and newInstance let generated code build the factory or
 * the detector directly.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.locationvalidator.network.NetworkValidatorWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationValidatorFactory implements Factory<DeviationDetector> {

    public final Provider<NetworkValidatorWrapper> networkValidatorProvider;
    public final Provider<Logger7> validationConfigProvider;

    public LocationValidatorFactory(Provider<NetworkValidatorWrapper> networkValidatorProvider, Provider<Logger7> validationConfigProvider) {
        this.networkValidatorProvider = networkValidatorProvider;
        this.validationConfigProvider = validationConfigProvider;
    }

    public static LocationValidatorFactory create(Provider<NetworkValidatorWrapper> networkValidatorProvider, Provider<Logger7> validationConfigProvider) {
        return new LocationValidatorFactory(networkValidatorProvider, validationConfigProvider);
    }

    public static DeviationDetector newInstance(NetworkValidatorWrapper networkValidator, Logger7 validationConfig) {
        return new DeviationDetector(networkValidator, validationConfig);
    }

    @Override
    public DeviationDetector get() {
        // Both providers are asked again on every call, so whether dependencies are shared depends
        // on how they are bound.
        return newInstance(networkValidatorProvider.get(), validationConfigProvider.get());
    }
}
