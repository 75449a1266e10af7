package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.locationvalidator.network.NetworkValidatorWrapper;

/**
 * Builds a new DeviationDetector on every get(). No instance is cached here.
 */
public final class LocationValidatorFactory implements Provider5<DeviationDetector> {

    public final Provider2<NetworkValidatorWrapper> networkValidatorProvider;
    public final Provider2<Logger7> validationConfigProvider;

    public LocationValidatorFactory(Provider2<NetworkValidatorWrapper> networkValidatorProvider, Provider2<Logger7> validationConfigProvider) {
        this.networkValidatorProvider = networkValidatorProvider;
        this.validationConfigProvider = validationConfigProvider;
    }

    public static LocationValidatorFactory create(Provider2<NetworkValidatorWrapper> networkValidatorProvider, Provider2<Logger7> validationConfigProvider) {
        return new LocationValidatorFactory(networkValidatorProvider, validationConfigProvider);
    }

    /**
     * Lets callers build a detector directly from dependencies they have already resolved.
     */
    public static DeviationDetector newInstance(NetworkValidatorWrapper networkValidator, Logger7 validationConfig) {
        return new DeviationDetector(networkValidator, validationConfig);
    }

    @Override
    public DeviationDetector get() {
        // Both providers are queried on each call, so each detector receives whatever those
        // providers return at that moment.
        return newInstance(networkValidatorProvider.get(), validationConfigProvider.get());
    }
}
