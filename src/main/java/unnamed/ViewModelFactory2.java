/*
 * ViewModel factory that builds only WebViewViewModel, passing it a SavedStateHandle made from the
 * creation extras plus the nine dependencies given to the constructor. The KClass overload
 * converts to a Java class and calls the two-argument create, while the one-argument create defers
 * to the interface default. Any class that cannot receive a WebViewViewModel is refused with
 * IllegalArgumentException.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.zenvevex.webview.ui.WebViewViewModel;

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

    public <T extends androidx.lifecycle.ViewModel> T create(KClass<T> identifiable3, CreationExtras creationExtras) {
        return create(JvmClassMappingKt.getJavaClass(identifiable3), creationExtras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        return ViewModelProvider.Factory.super.create(cls);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // isAssignableFrom means a request for WebViewViewModel or any of its supertypes, such as
        // ViewModel itself, receives a WebViewViewModel.
        if (cls.isAssignableFrom(WebViewViewModel.class)) {

            // The extras must carry the saved-state and view-model-store owners for a handle to be
            // created.
            SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(creationExtras);

            // The unchecked cast holds because cls is WebViewViewModel or one of its supertypes.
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

        // Any other class is refused.
        throw new IllegalArgumentException("Unknown ViewModel class: " + cls.getName());
    }

    /**
     * Parameters arrive in the same order WebViewViewModel takes them after the handle.
     */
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
