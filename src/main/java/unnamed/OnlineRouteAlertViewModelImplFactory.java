package unnamed;

/**
 * Each get call reads both providers afresh and builds a new view model.
 */
public final class OnlineRouteAlertViewModelImplFactory implements v07<OnlineRouteAlertViewModelImpl> {
    public final d9g<HintSource> hintSourceProvider;
    public final d9g<AuthApi2> authApiProvider;

    public OnlineRouteAlertViewModelImplFactory(final d9g<HintSource> hintSourceProvider, final d9g<AuthApi2> authApiProvider) {
        this.hintSourceProvider = hintSourceProvider;
        this.authApiProvider = authApiProvider;
    }

    public static OnlineRouteAlertViewModelImplFactory create(final d9g<HintSource> hintSourceProvider, final d9g<AuthApi2> authApiProvider) {
        return new OnlineRouteAlertViewModelImplFactory(hintSourceProvider, authApiProvider);
    }

    /**
     * Builds a view model directly from values, without going through the providers.
     */
    public static OnlineRouteAlertViewModelImpl newInstance(final HintSource hintSource, final AuthApi2 authApi) {
        return new OnlineRouteAlertViewModelImpl(hintSource, authApi);
    }

    @Override
    public OnlineRouteAlertViewModelImpl get() {
        return newInstance(this.hintSourceProvider.get(), this.authApiProvider.get());
    }
}
