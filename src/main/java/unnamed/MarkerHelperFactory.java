/*
 * Dagger factory for MarkerHelper. get asks the MarkerSource provider for a source on every call
 * and builds a new helper from it, so no instance is cached here. create wraps a provider, and
 * newInstance builds directly from a source.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarkerHelperFactory implements Factory<MarkerHelper> {
    public final Provider<MarkerSource> sourceProvider;

    public MarkerHelperFactory(Provider<MarkerSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MarkerHelperFactory create(Provider<MarkerSource> sourceProvider) {
        return new MarkerHelperFactory(sourceProvider);
    }

    public static MarkerHelper newInstance(MarkerSource source) {
        return new MarkerHelper(source);
    }

    @Override
    public MarkerHelper get() {
        return MarkerHelperFactory.newInstance(sourceProvider.get());
    }
}
