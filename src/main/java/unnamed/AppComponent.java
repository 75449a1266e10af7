package unnamed;

import android.content.Context;

import dagger.android.AndroidInjector;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.headupmessage.ui.view.HeadUpMessageView;

/**
 * Application-wide component. It hands out shared services and injects the application, place info
 * view, head-up message view and navigation view model.
 */
public interface AppComponent extends AndroidInjector<BaseApplication> {
    void inject(BaseApplication baseApplication);

    LocationProvider getLocationProvider();

    SearchService getSearchService();

    UpdateComponent.Builder getUpdateBuilder();

    void injectActivity(PlaceInfoView placeInfoView);

    void injectHeadUp(HeadUpMessageView headUpMessageView);

    void injectScreen(NavigationViewModel2 navigationViewModel);

    AssetProvider2 getAnalytics();

    MapComponents getPlacesRepository();

    AppSettings getSettings();

    CacheComponent getCacheComponent();

    /**
     * Builds the component from a Context.
     */
    public interface ComponentBuilder {
        AppComponent create(Context context);

    }
}
