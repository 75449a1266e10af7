/*
 * Dagger factory that makes a new SessionState2 on each get, from a PhotoApi and a Clock pulled
 * from their own providers at that moment. create wraps the providers, and newInstance builds from
 * values directly.
 */
package unnamed;

import javax.inject.Provider;
import org.zenvevex.belrotro.explore.data.network.PhotoApi;
import dagger.internal.Factory;

public final class DualDependencyFactory implements Factory<SessionState2> {
    public final Provider<PhotoApi> firstProvider;
    public final Provider<Clock> secondProvider;

    public DualDependencyFactory(Provider<PhotoApi> provider, Provider<Clock> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static DualDependencyFactory create(Provider<PhotoApi> provider, Provider<Clock> provider2) {
        return new DualDependencyFactory(provider, provider2);
    }

    public static SessionState2 newInstance(PhotoApi photoApi, Clock clock4) {
        return new SessionState2(photoApi, clock4);
    }

    @Override
    public SessionState2 get() {
        // Java evaluates arguments left to right, so the PhotoApi provider is queried before the
        // Clock provider. Neither result is kept.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
