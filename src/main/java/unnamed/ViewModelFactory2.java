package unnamed;

import org.zenvevex.webview.ui.WebViewViewModel;

/**
 * Builds only WebViewViewModel, handing it the dependencies given to this factory's constructor.
 */
public final class ViewModelFactory2 implements androidx.lifecycle.ViewModelProvider.Factory {
    public final DispatcherProvider dispatcher;
    public final UserRepository userRepository;
    public final ConfigProvider configProvider;
    public final SessionStore sessionStore;
    public final ApiClient apiClient;
    public final Clock analytics;
    public final MapTiles mapTiles;
    public final TokenHolder tokenHolder;
    public final LocationSource locationSource;

    @Override
    public <T extends androidx.lifecycle.ViewModel> T a(Identifiable3<T> identifiable3, ViewModelExtras creationExtras) {
        return ViewModelFactories.createWithKey(this, identifiable3, creationExtras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T b(Class<T> cls) {
        return ViewModelFactories.createDefault(this, cls);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T c(Class<T> cls, ViewModelExtras creationExtras) {
        // isAssignableFrom also matches a request for any supertype of WebViewViewModel.
        if (cls.isAssignableFrom(WebViewViewModel.class)) {

            // The saved-state handle comes from the creation extras, so only this overload can
            // build the view model.
            androidx.lifecycle.u handle = androidx.lifecycle.x.a(creationExtras);

            // The argument order differs from this factory's parameter order and must match
            // WebViewViewModel's constructor.
            return (T) new WebViewViewModel(
                    handle,
                    sessionStore,
                    apiClient,
                    configProvider,
                    locationSource,
                    mapTiles,
                    tokenHolder,
                    analytics,
                    userRepository,
                    dispatcher
            );
        }

        // Any other class is logged and yields null, not an exception, so callers get no view
        // model.
        Logger7.error("Unknown ViewModel class: " + cls.getName());
        return null;
    }

    public ViewModelFactory2(
            SessionStore sessionStore,
            ApiClient apiClient,
            ConfigProvider configProvider,
            LocationSource locationSource,
            MapTiles mapTiles,
            TokenHolder tokenHolder,
            Clock analytics,
            UserRepository userRepository,
            DispatcherProvider dispatcher
    ) {
        this.sessionStore = sessionStore;
        this.apiClient = apiClient;
        this.configProvider = configProvider;
        this.locationSource = locationSource;
        this.mapTiles = mapTiles;
        this.tokenHolder = tokenHolder;
        this.analytics = analytics;
        this.userRepository = userRepository;
        this.dispatcher = dispatcher;
    }
}
