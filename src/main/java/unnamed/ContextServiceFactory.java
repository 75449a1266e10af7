/*
 * Dagger factory that builds a KetchDownloadRepositoryImpl from a Context, a DownloadDependency, a
 * Service3 and an AuthApi2. get resolves the context, dependency and auth providers on each call.
 * The Service3 provider is not resolved there; it goes through DoubleCheckedProvider.lazy and
 * reaches the repository as a Provider6. createInstance builds one from values the caller already
 * holds.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<KetchDownloadRepositoryImpl> {
    public final Provider<AuthApi2> authApiProvider;
    public final Provider<DownloadDependency> dependencyProvider;
    public final Provider<Service3> serviceProvider;
    public final Provider<Context> contextProvider;

    /**
     * Argument order is context, dependency, service, auth API, which is not the field declaration
     * order; create takes the same order.
     */
    public ContextServiceFactory(Provider<Context> provider, Provider<DownloadDependency> provider2, Provider<Service3> provider3, Provider<AuthApi2> provider4) {
        this.contextProvider = provider;
        this.dependencyProvider = provider2;
        this.serviceProvider = provider3;
        this.authApiProvider = provider4;
    }

    public static ContextServiceFactory create(Provider<Context> provider, Provider<DownloadDependency> provider2, Provider<Service3> provider3, Provider<AuthApi2> provider4) {
        return new ContextServiceFactory(provider, provider2, provider3, provider4);
    }

    public static KetchDownloadRepositoryImpl createInstance(Context context, DownloadDependency dependency, Provider6<Service3> lazy, AuthApi2 authApi) {
        return new KetchDownloadRepositoryImpl(context, dependency, lazy, authApi);
    }

    @Override
    public KetchDownloadRepositoryImpl get() {
        return createInstance(this.contextProvider.get(), this.dependencyProvider.get(), DoubleCheckedProvider.lazy(this.serviceProvider), this.authApiProvider.get());
    }
}
