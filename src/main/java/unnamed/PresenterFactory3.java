/*
 * Dagger factory that builds a new RepositoryPresenter on every get, asking the provider for a
 * PresenterRepository each time. create and newInstance build the factory or the presenter
 * directly without going through get.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PresenterFactory3 implements Factory<RepositoryPresenter> {
    public final Provider<PresenterRepository> provider;

    public PresenterFactory3(Provider<PresenterRepository> repositoryProvider) {
        provider = repositoryProvider;
    }

    public static PresenterFactory3 create(Provider<PresenterRepository> repositoryProvider) {
        return new PresenterFactory3(repositoryProvider);
    }

    public static RepositoryPresenter newInstance(PresenterRepository repository) {
        return new RepositoryPresenter(repository);
    }

    @Override
    public RepositoryPresenter get() {
        return newInstance(provider.get());
    }
}
