/*
 * Dagger factory for Presenter: each get resolves a Repository from the provider and builds a new
 * Presenter around it, so no presenter is cached here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory6 implements Factory<Presenter> {
    public final Provider<Repository> provider2;

    public ViewModelFactory6(Provider<Repository> provider2) {
        this.provider2 = provider2;
    }

    public static ViewModelFactory6 create(Provider<Repository> provider2) {
        return new ViewModelFactory6(provider2);
    }

    /**
     * Static path that lets callers build a Presenter with a repository they already have, without
     * going through a provider.
     */
    public static Presenter newInstance(Repository repository) {
        return new Presenter(repository);
    }

    @Override
    public Presenter get() {
        return newInstance(provider2.get());
    }
}
