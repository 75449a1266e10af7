package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/* DependencyProviderFactory
 * - Purpose: Factory that obtains a BalloonImpressionApi from its provider and constructs a Model from it.
 * - Major Methods: get() (returns a new Model instance), create(...) (returns a new DependencyProviderFactory),
 *   provideModel(...) (static helper returning a new Model).
 */
public final class DependencyProviderFactory implements Factory<Model> {
    public final Provider<BalloonImpressionApi> provider;

    public DependencyProviderFactory(Provider<BalloonImpressionApi> provider) {
        this.provider = provider;
    }

    public static DependencyProviderFactory create(Provider<BalloonImpressionApi> provider) {
        return new DependencyProviderFactory(provider);
    }

    public static Model provideModel(BalloonImpressionApi firebaseImpressions2) {
        return new Model(firebaseImpressions2);
    }

    @Override
    public Model get() {
        // Each call fetches from the provider again and builds a new Model.
        return provideModel(this.provider.get());
    }
}
