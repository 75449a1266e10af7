package unnamed;

import android.content.Context;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

import component.NavigationComponent;

import shortcuts.ShortcutModule;

import org.zenvevex.gamification.contribution.repositories.ContributionModule;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.core.SystemTime;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.onlineconfig.data.OnlineConfigRepository;
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository;
import org.zenvevex.belrotro.routing.trafficcolor.domain.repository.RouteTrafficColorApiRepository;
import org.zenvevex.core.domain.repository.ThemeRepository;

/**
 * Application-wide component. It hands out shared services and injects the application, the
 * core view model, the changelog dialog and the core service.
 */
public interface AppComponent extends AndroidInjector<BaseApplication> {
    void inject(BaseApplication baseApplication);

    CoreComponent getSettings();

    CacheComponent getCacheComponent();

    void inject(CoreViewModel coreViewModel);

    void inject(ChangelogDialog changelogDialog);

    /**
     * Gives the place form the factories of its map: the view, camera, base layers and marker.
     */
    void inject(PlaceInfoView placeInfoView);

    void inject(CoreService coreService);

    /**
     * Gives the bookmark list the map projection and the user's last location, which open the
     * map picker at the user's position.
     */
    void inject(BookmarksFragment bookmarksFragment);

    /**
     * Gives the report sheet the factory of its view model, over the report server.
     */
    void inject(ReportBottomSheetFragment reportBottomSheetFragment);

    /**
     * What the application hands the report sheet: the report limit and the app theme.
     */
    DomainDependencies getDomainDependencies();

    /**
     * A new builder of one navigation session's component.
     */
    NavigationComponent.Builder navigationBuilder();

    OnlineConfigRepository getOnlineConfigRepository();

    /**
     * The online config as its readers see it: the same repository.
     */
    OnlineConfigSource getRemoteDataSource();

    ThemeRepository getThemeRepository();

    /**
     * What the background jobs take from the graph: the message pull and its processing.
     */
    DependenciesBridge dependencies();

    SystemTime getSystemTime();

    /**
     * A new use case on each get(), which stores the ad pins the map reports as seen.
     */
    Provider<SaveSeenAdPinsUseCase> getSeenAdPinProvider();

    /**
     * The search shortcuts, which the main screen also publishes to the launcher.
     */
    ShortcutModule getShortcutModule();

    /**
     * App-wide state the main screen reads: the location status.
     */
    AppDependencies getDependencies();

    /**
     * Sends the ping: the device, its apps, offline maps and location.
     */
    SendPingUseCase getPingRepository();

    /**
     * The player's contributions, which the main screen refreshes.
     */
    ContributionModule getContributionModule();

    /**
     * The map layers the user turned on (satellite, traffic, 3D...), kept in the settings file.
     */
    MapLayerPreferences getMapLayerPreferences();

    /**
     * The settings of the radio player and of the voice.
     */
    SettingsComponent getSettingsComponent();

    /**
     * The app store this build is published in.
     */
    StoreApp getMarketConfig();

    /**
     * Routes from the server, with the offline engine as its fallback.
     */
    RoutingApiRepository getRoutingApiRepository();

    /**
     * The offline maps' part of the graph.
     */
    OfflineComponent getComponent();

    /**
     * The map's part of the graph: the tile sources of the map layers.
     */
    MapComponent getMapComponent();

    /**
     * The traffic colours of the routes shown.
     */
    RouteTrafficColorApiRepository getRouteTrafficColorApiRepository();

    /**
     * Builds the component from a Context.
     */
    public interface ComponentBuilder {
        AppComponent create(Context context);

    }
}
