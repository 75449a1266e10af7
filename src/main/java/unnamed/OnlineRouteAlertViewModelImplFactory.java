/*
 * Dagger factory that builds OnlineRouteAlertViewModelImpl from a HintSource and an AuthApi2, each
 * taken from its own provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class OnlineRouteAlertViewModelImplFactory implements Factory<OnlineRouteAlertViewModelImpl> {
    public final Provider<HintSource> hintSourceProvider;
    public final Provider<AuthApi2> authApiProvider;

    public OnlineRouteAlertViewModelImplFactory(final Provider<HintSource> hintSourceProvider, final Provider<AuthApi2> authApiProvider) {
        this.hintSourceProvider = hintSourceProvider;
        this.authApiProvider = authApiProvider;
    }

    public static OnlineRouteAlertViewModelImplFactory create(final Provider<HintSource> hintSourceProvider, final Provider<AuthApi2> authApiProvider) {
        return new OnlineRouteAlertViewModelImplFactory(hintSourceProvider, authApiProvider);
    }

    /**
     * Calls the constructor directly, for callers that already hold both dependencies.
     */
    public static OnlineRouteAlertViewModelImpl newInstance(final HintSource hintSource, final AuthApi2 authApi) {
        return new OnlineRouteAlertViewModelImpl(hintSource, authApi);
    }

    @Override
    public OnlineRouteAlertViewModelImpl get() {
        // Reads both providers on every call and builds a new view model each time; any reuse
        // depends on what the providers return.
        return newInstance(this.hintSourceProvider.get(), this.authApiProvider.get());
    }
}
