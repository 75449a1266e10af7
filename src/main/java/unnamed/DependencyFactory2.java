/*
 * Dagger factory for NoiseFilter: each get call fetches a NoiseFilterChecker from the provider and
 * builds a new filter around it, and newInstance does the same from a given checker.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyFactory2 implements Factory<NoiseFilter> {
    public final Provider<NoiseFilterChecker> checkerProvider;
    public DependencyFactory2(Provider<NoiseFilterChecker> checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    public static DependencyFactory2 create(Provider<NoiseFilterChecker> checkerProvider) {
        return new DependencyFactory2(checkerProvider);
    }

    public static NoiseFilter newInstance(NoiseFilterChecker checker) {
        return new NoiseFilter(checker);
    }

    @Override
    public NoiseFilter get() {
        return newInstance(this.checkerProvider.get());
    }
}
