package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import component.NavigationComponent;

import shortcuts.ShortcutModule;
import shortcuts.ShortcutRepository;

import kotlinx.coroutines.Dispatchers;

import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.addComment.views.activites.AddCommentActivity;
import org.zenvevex.gamification.contribution.repositories.ContributionModule;
import org.zenvevex.gamification.contribution.repositories.ContributionRepository;
import org.zenvevex.gamification.contribution.repositories.ContributionRepositoryImpl;
import org.zenvevex.belrotro.offline.model.database.OfflineDatabase;
import org.zenvevex.belrotro.request.iWebService.PingWebServices;

import org.zenvevex.belrotro.bookmark.views.activities.AddBookmarkActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.core.SystemTime;
import org.zenvevex.belrotro.datatracker.data.LocationDataTrackerImpl;
import org.zenvevex.belrotro.datatracker.domain.LocationDataTracker;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel_MembersInjector;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.model.viewModel.MainViewModelFactory;
import org.zenvevex.belrotro.onlineconfig.data.OnlineConfigRepository;
import org.zenvevex.belrotro.onlineconfig.data.network.OnlineConfigService;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import org.zenvevex.belrotro.selectLocation.view.LocationSelectionActivity;
import org.zenvevex.belrotro.ui.contribute.reportMap.ReportMapErrorActivity;
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository;
import org.zenvevex.belrotro.routing.trafficcolor.domain.repository.RouteTrafficColorApiRepository;
import org.zenvevex.belrotro.offline.repository.DownloadRepository;
import org.zenvevex.belrotro.offline.repository.DownloadRepositoryImpl;
import org.zenvevex.core.domain.repository.ThemeRepository;

import tempfiles.RemoveTempFilesUseCase;

/**
 * The application graph, written by hand in the shape Dagger gives a component: each shared
 * object is built on first use and then kept for the life of this component. BaseApplication
 * builds a new one when its context changes.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * How often the location data tracker records a fix: once a minute.
     */
    private static final long LOCATION_DATA_INTERVAL_MILLIS = 60_000L;
    private final Context context;
    private final Provider<AppModules> appModulesProvider;
    private final Provider<OfflineLogger> offlineLoggerProvider;
    private final Provider<ThemeController> themeControllerProvider;
    private final Provider<CrashOverlayController> crashControllerProvider;
    private final Provider<CredentialStore> credentialStoreProvider;
    private final Provider<SpoofUi> spoofUiProvider;
    private final Provider<OnlineConfigRepository> onlineConfigRepositoryProvider;
    private final Provider<ThemeStore> themeStoreProvider;
    private final Provider<ReportLimit> reportLimitProvider;
    private final Provider<SkinRepositoryImpl> skinRepositoryProvider;
    private final Provider<SkinPackUpdater> skinPackUpdaterProvider;
    private final Provider<SkinPackInstaller> skinInstallerProvider;
    private final DependenciesBridge dependenciesBridge;
    private final Provider<MapLayerPreferences> mapLayerPreferencesProvider;
    private final MapComponent mapComponent;
    private final Provider<MapStyler> mapStylerProvider;
    private final Provider<SpoofDetectorLogger> spoofDetectorLoggerProvider;
    private final Provider<LocationDataTracker> locationDataTrackerProvider;
    private final Provider<SaveSeenAdPinsUseCase> seenAdPinProvider;
    private final Provider<RoutingApiRepository> routingApiRepositoryProvider;
    private final Provider<RouteTrafficColorApiRepository> trafficColorRepositoryProvider;
    private final ShortcutModule shortcutModule;
    private final Provider<SendPingUseCase> sendPingProvider;
    private final ContributionModule contributionModule;
    private final AppDependencies appDependencies;
    private final SystemTime systemTime = new SystemTime() {
        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    };
    private final CacheComponent cacheComponent;
    private final CoreComponent coreComponent;
    private final OfflineComponent offlineComponent;
    private final SettingsComponent settingsComponent;

    private DaggerAppComponent(Context context) {
        this.context = context;
        SharedPreferences settings = context.getSharedPreferences(PrefsName.SETTING3.getName(), Context.MODE_PRIVATE);
        this.appModulesProvider = DoubleCheck.provider(() -> new AppModules(context,
                newNetworkConfig().build(),
                () -> new ReportStore(context),
                () -> new DriverPrefs(settings, (section, key) -> section + "." + key)));
        this.offlineLoggerProvider = DoubleCheck.provider(() -> new FileOfflineLogger(context));
        this.themeControllerProvider = DoubleCheck.provider(() -> new PrefsThemeController(settings));
        // The crash overlay is shown only in debuggable builds.
        this.crashControllerProvider = DoubleCheck.provider(() ->
                new CrashOverlayController((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
        this.credentialStoreProvider = DoubleCheck.provider(() -> new PrefsCredentialStore(context));
        this.spoofUiProvider = DoubleCheck.provider(() -> new SpoofUiImpl(new SpoofAlertViewModelImpl()));
        this.onlineConfigRepositoryProvider = DoubleCheck.provider(() -> new OnlineConfigRepository(
                ServiceFactory.create(OnlineConfigService.class, ServerConfig.getBaseUrl()),
                context.getSharedPreferences(PrefsName.BELROTRO.getName(), Context.MODE_PRIVATE),
                new Gson()));
        this.themeStoreProvider = DoubleCheck.provider(ThemeStore::new);
        this.reportLimitProvider = DoubleCheck.provider(() -> new ReportLimit(
                context.getSharedPreferences("report_limit", Context.MODE_PRIVATE), new WallClock()));
        Provider<ProcessedSyncMessageIdsRepository> processedSyncIdsProvider =
                DoubleCheck.provider(() -> new ProcessedSyncMessageIdsRepository(context));
        Provider<PullMessageRepository> pullMessageRepositoryProvider = DoubleCheck.provider(() ->
                new PullMessageRepository(ServiceFactory.create(PullNotificationApi.class, ServerConfig.getBaseUrl()),
                        processedSyncIdsProvider.get()));
        Provider<SyncMessageProcessor> syncMessageProcessorProvider =
                DoubleCheck.provider(() -> new SyncMessageProcessor(context, processedSyncIdsProvider.get()));
        Clock clock = new WallClock();
        Provider<SeenAdPinRepository> seenAdPinRepositoryProvider = DoubleCheck.provider(() ->
                new SeenAdPinRepositoryImpl(new SeenAdPinRemoteSource(ServiceFactory.create(BalloonImpressionApi.class, ServerConfig.getBaseUrl())),
                        BelrotroDatabase.getAppDatabase(context).getAdPinsDao(), clock));
        Provider<SyncSeenAdPinWorkScheduler> seenAdPinSchedulerProvider = DoubleCheck.provider(() ->
                new SyncSeenAdPinWorkScheduler(context, WorkScheduler.getInstance(), clock, onlineConfigRepositoryProvider.get()));
        this.seenAdPinProvider = () -> new SaveSeenAdPinsUseCase(seenAdPinRepositoryProvider.get(), seenAdPinSchedulerProvider.get());
        Provider<ShortcutRepository> shortcutRepositoryProvider = DoubleCheck.provider(() -> new ShortcutRepository(context));
        this.shortcutModule = () -> shortcutRepositoryProvider;
        this.sendPingProvider = DoubleCheck.provider(() -> new SendPingUseCase(context,
                new PingRepository(ServiceFactory.create(PingWebServices.class, ServerConfig.getBaseUrl())),
                new GoogleAdsIdDataSourceImpl(context, Dispatchers.getIO()),
                new LocationFallback(new LastLocationProvider(context).asUserLocationRepository()),
                OfflineDatabase.getInstance(context).getOfflineMapDao()));
        Provider<ContributionRepository> contributionRepositoryProvider = DoubleCheck.provider(ContributionRepositoryImpl::new);
        this.contributionModule = () -> contributionRepositoryProvider;
        this.appDependencies = new AppDependenciesImpl(new LocationSettingDataSourceImpl(context),
                () -> BaseApplication.getViewModelProvider((Application) context.getApplicationContext()));
        this.dependenciesBridge = new DependenciesBridge() {
            @Override
            public PullMessageRepository pullMessageRepository() {
                return pullMessageRepositoryProvider.get();
            }

            @Override
            public SyncMessageProcessor syncMessageProcessor() {
                return syncMessageProcessorProvider.get();
            }

            @Override
            public ProcessedSyncMessageIdsRepository processedSyncMessageIdsRepository() {
                return processedSyncIdsProvider.get();
            }

            @Override
            public SeenAdPinRepository seenAdPinRepository() {
                return seenAdPinRepositoryProvider.get();
            }
        };
        this.mapLayerPreferencesProvider = DoubleCheck.provider(() -> new MapLayerPreferences(settings));
        // The map's tiles come from a fetch of the same tile under way, memory, the installed
        // offline maps (OfflineMapManager's store), then the tile servers.
        Provider<TileSources> tileSourcesProvider = DoubleCheck.provider(() -> {
            TileFetchingQueueRepository fetchesUnderWay = new TileFetchingQueueRepositoryImpl();
            TileRemoteDataSource tileServers = new TileRemoteDataSourceImpl(
                    ServiceFactory.create(TileApi.class, ServerConfig.getBaseUrl()), new TileUrlBuilder(), clock);
            return new TileSources(new ServiceUrls(), new GetTileInteractor(
                    new GetInProgressFetchingTileUseCase(fetchesUnderWay),
                    new TileCacheDataSource(),
                    new OfflineTileStore(new File(context.getFilesDir(), "offlineTiles")),
                    new GetOrFetchTileUseCase(new TileRemoteSource(tileServers, clock), fetchesUnderWay),
                    clock), clock);
        });
        this.mapComponent = tileSourcesProvider::get;
        this.mapStylerProvider = DoubleCheck.provider(() -> new MapStyler(new StyleDataProvider(context)));
        // Routes come from the server; without it, from the device's offline engine.
        this.routingApiRepositoryProvider = DoubleCheck.provider(() -> new RoutingApiRepositoryImpl(
                new RemoteRoutingApi(context),
                new RouteRequestMapper(new Gson(), new RouteGuideEncoder()),
                NativeOfflineRoutingEngine::new,
                new Gson()));
        this.trafficColorRepositoryProvider = DoubleCheck.provider(() -> new RouteTrafficColorApiRepositoryImpl(
                ApiClients.from(context).getRouteTrafficColorApi()));
        // Each service gets its own spoof detector log, which it closes when it stops. The log is
        // kept only while the online config turns spoof detection on.
        this.spoofDetectorLoggerProvider = () -> new SpoofDetectorLogger(
                new ConfigStore(offlineLoggerProvider.get()),
                () -> onlineConfigRepositoryProvider.get().isSpoofDetectionEnabled(),
                new Gson());
        this.locationDataTrackerProvider = DoubleCheck.provider(() -> new LocationDataTrackerImpl(
                System::currentTimeMillis, offlineLoggerProvider.get(), LOCATION_DATA_INTERVAL_MILLIS));
        ProfileSyncInjectorContract profileSync = crashControllerProvider::get;
        this.cacheComponent = new CacheComponent() {
            @Override
            public ProfileSyncInjectorContract getProfileSync() {
                return profileSync;
            }

            @Override
            public NetworkConfig.Builder getNetworkConfig() {
                return newNetworkConfig();
            }

            @Override
            public SpoofUi getSpoofUi() {
                return spoofUiProvider.get();
            }
        };
        this.coreComponent = credentialStoreProvider::get;
        Provider<DownloadRepository> downloadRepositoryProvider = DoubleCheck.provider(() -> new DownloadRepositoryImpl(context));
        this.offlineComponent = downloadRepositoryProvider::get;
        Provider<PreferenceStore> playerSettingsProvider = DoubleCheck.provider(() ->
                new PlayerSettings(settings, (section, key) -> section + "." + key));
        Provider<SpeakerSettingsStore> speakerSettingsProvider = DoubleCheck.provider(() ->
                new SpeakerSettingsStore(settings, (section, key) -> section + "." + key));
        Provider<FlagStore> batterySaverSettingsProvider = DoubleCheck.provider(() -> new BatterySaverPrefs(settings));
        Provider<DriveSettings> routeSettingsProvider = DoubleCheck.provider(() -> new DriveSettingsStore(settings));
        // Skins: the chosen one and the offered ones, their pack files, and the voices they bring.
        // The installer reports on the main thread and moves files on the IO threads.
        Provider<SkinPreferences> skinPreferencesProvider = DoubleCheck.provider(() -> new SkinPreferences(
                onlineConfigRepositoryProvider.get(), context.getSharedPreferences("skins", Context.MODE_PRIVATE)));
        Provider<SkinCatalog> skinCatalogProvider = DoubleCheck.provider(() -> new FileSkinCatalog(context));
        Provider<SkinValidator> skinVoicesProvider = DoubleCheck.provider(() ->
                new RecordedVoiceInstaller(context, onlineConfigRepositoryProvider.get()));
        this.skinRepositoryProvider = DoubleCheck.provider(() -> new SkinRepositoryImpl(
                onlineConfigRepositoryProvider.get(), skinPreferencesProvider.get(), speakerSettingsProvider.get(),
                skinCatalogProvider.get(), skinVoicesProvider.get(), new RouteStyleProvider(),
                Dispatchers.getMain(), Dispatchers.getIO()));
        this.skinInstallerProvider = DoubleCheck.provider(() -> new SkinPackInstaller(skinPreferencesProvider.get(),
                skinCatalogProvider.get(), new HttpSkinDownloader(new OkHttpClient()), skinVoicesProvider.get(),
                Dispatchers.getMain(), Dispatchers.getIO()));
        this.skinPackUpdaterProvider = DoubleCheck.provider(() -> new SkinPackUpdater(onlineConfigRepositoryProvider.get(),
                skinInstallerProvider.get(), Dispatchers.getMain()));
        this.settingsComponent = new SettingsComponent() {
            @Override
            public PreferenceStore getPlayerSettings() {
                return playerSettingsProvider.get();
            }

            @Override
            public SpeakerSettingsStore getSpeakerRepository() {
                return speakerSettingsProvider.get();
            }

            @Override
            public FlagStore getBatterySaverSettings() {
                return batterySaverSettingsProvider.get();
            }

            @Override
            public DriveSettings getRouteSettings() {
                return routeSettingsProvider.get();
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new builder of the HTTP client settings, set to the app server.
     */
    static NetworkConfig.Builder newNetworkConfig() {
        return new NetworkConfig.Builder(ServerConfig.getBaseUrl());
    }

    /**
     * Fills the fields that BaseApplication leaves to the graph.
     */
    @Override
    public void inject(BaseApplication application) {
        application.objectFlow = DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), activityInjectors());
        application.appModules = appModulesProvider.get();
        application.eventTracker = offlineLoggerProvider.get();
        application.themeManager = themeControllerProvider.get();
        application.startupHelper = new SentryConfigurator();
        application.resourceHolder = new ResourceHolder(new WakeLockHandle());
        application.dataLoader = new DataLoader(context);
        application.appSettings = onlineConfigRepositoryProvider.get();
        application.scheduler = skinPackUpdaterProvider.get();
        application.sessionStore = skinRepositoryProvider.get();
        application.syncManager = new SyncManager(
                new SyncScheduler(context, WorkScheduler.getInstance(), onlineConfigRepositoryProvider.get()));
    }

    /**
     * Injectors of the activities that ask the application for one (those extending
     * BaseInjectActivity), keyed by class name. Such an activity gets an injector for its
     * fragments, none of which is bound; the add-bookmark picker, the add-comment flow, the map
     * and location pickers and the map error report inject fields of their own.
     */
    Map<String, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
        AndroidInjector.Factory<BaseInjectActivity> factory = created -> activity ->
                activity.injector = DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
        Map<String, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        for (String name : new String[]{
                "org.belrotro.infobox.view.tabs.review.RepliesActivity",
                "org.belrotro.infobox.view.tabs.review.ReviewActivity",
                "org.zenvevex.belrotro.ui.profile.ProfileActivity"}) {
            injectors.put(name, () -> factory);
        }
        AndroidInjector.Factory<AddBookmarkActivity> addBookmarkFactory = created -> activity -> {
            factory.create(activity).inject(activity);
            activity.setCoordinateConverter(MapProjection.PROJECTION);
            activity.setMapPositionProvider(new LastLocationProvider(activity).asUserLocationRepository());
        };
        injectors.put(AddBookmarkActivity.class.getName(), () -> addBookmarkFactory);
        // The add-comment flow: the theme it follows and its view models over the add-comment API.
        AndroidInjector.Factory<AddCommentActivity> addCommentFactory = created -> activity -> {
            factory.create(activity).inject(activity);
            activity.eventViewModel = themeStoreProvider.get();
            activity.viewModelFactory = new PhotoViewModelFactory(
                    new AppreciateRepository(Gamification.addCommentApi, context));
        };
        injectors.put(AddCommentActivity.class.getName(), () -> addCommentFactory);
        // The map picker: its map view, camera, base layers, the user's location marker drawn with
        // the chosen skin, and the skin store it follows.
        AndroidInjector.Factory<ChooseFromMapActivity> chooseFromMapFactory = created -> activity -> {
            factory.create(activity).inject(activity);
            ChooseFromMapInjector.injectMapViewContainerListener(activity, MapContainerView::attach);
            ChooseFromMapInjector.injectMapPickerFactory(activity, MapViewCameraController::new);
            ChooseFromMapInjector.injectMarkerListener(activity, newMapLayerFactory());
            ChooseFromMapInjector.injectMapProjection(activity, MapProjection.PROJECTION);
            ChooseFromMapInjector.injectScrollAnimationFactory(activity,
                    view -> new LocationAccuracyOverlay(view, skinRepositoryProvider.get()));
            ChooseFromMapInjector.injectSearchHistoryStore(activity, skinRepositoryProvider.get());
        };
        injectors.put(ChooseFromMapActivity.class.getName(), () -> chooseFromMapFactory);
        // The location and POI picker: the same map pieces, its POI layer, the picked-location
        // marker and the last known location it starts from.
        AndroidInjector.Factory<LocationSelectionActivity> locationSelectionFactory = created -> activity -> {
            factory.create(activity).inject(activity);
            activity.mapControllerFactory = MapContainerView::attach;
            activity.mapControllerBuilder = MapViewCameraController::new;
            activity.layerControllerFactory = newMapLayerFactory();
            activity.markerLayerFactory = PoiSelectionLayer::new;
            activity.accuracyLayerFactory = view -> new LocationAccuracyOverlay(view, skinRepositoryProvider.get());
            activity.locationOverlayFactory = SelectedLocationMarkerLayer::new;
            activity.locationCache = new LastLocationProvider(activity).asUserLocationRepository();
        };
        injectors.put(LocationSelectionActivity.class.getName(), () -> locationSelectionFactory);
        // The map error report: the same map pieces, the reported location's marker and the
        // reported road's line.
        AndroidInjector.Factory<ReportMapErrorActivity> reportMapErrorFactory = created -> activity -> {
            factory.create(activity).inject(activity);
            ReportMapErrorInjector.injectNavigator(activity, MapContainerView::attach);
            ReportMapErrorInjector.injectCallback(activity, MapViewCameraController::new);
            ReportMapErrorInjector.injectLoader(activity, newMapLayerFactory());
            ReportMapErrorInjector.injectPresenter(activity, MapProjection.PROJECTION);
            ReportMapErrorInjector.injectNetwork(activity, SelectedLocationMarkerLayer::new);
            ReportMapErrorInjector.injectPreference(activity, ReportedRoadLineLayer::new);
        };
        injectors.put(ReportMapErrorActivity.class.getName(), () -> reportMapErrorFactory);
        // The weather sheet: the web app's weather page and its view model over the app's theme.
        AndroidInjector.Factory<WeatherBottomSheet> weatherFactory = created -> sheet -> {
            StateSetters.assignPrimary(sheet, () -> new ServiceUrls().getWebAppUrl() + "weather");
            StateSetters.assignSecondary(sheet, new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    return modelClass.cast(new WeatherViewModel(themeStoreProvider.get()));
                }
            });
        };
        injectors.put(WeatherBottomSheet.class.getName(), () -> weatherFactory);
        // The layer sheet: skins installed and chosen, the main screen's view model, analytics.
        AndroidInjector.Factory<LayerSelectionFragment> layerFactory = created -> sheet -> {
            sheet.layerRepository = skinInstallerProvider.get();
            sheet.layerViewModel = skinRepositoryProvider.get();
            sheet.viewModelFactory = org.zenvevex.belrotro.model.viewModel.MainViewModelFactory.INSTANCE;
            sheet.mapController = Analytics.get(context);
        };
        injectors.put(LayerSelectionFragment.class.getName(), () -> layerFactory);
        // The GPS-fix status sheet: its view model over its arguments and the app's theme.
        AndroidInjector.Factory<LocationStatusBottomSheetFragment> locationStatusFactory = created -> sheet ->
            sheet.factory = new LocationStatusViewModelFactory(themeStoreProvider.get());
        injectors.put(LocationStatusBottomSheetFragment.class.getName(), () -> locationStatusFactory);
        // The "needs login / blocked in incognito" sheet: its view model over the app's theme.
        AndroidInjector.Factory<ActionBlockedSheet> actionBlockedFactory = created -> sheet ->
            sheet.listener = new TrackerHelper(themeStoreProvider.get());
        injectors.put(ActionBlockedSheet.class.getName(), () -> actionBlockedFactory);
        return injectors;
    }

    /**
     * Gives the core view model the use case that clears the navigator's old temporary files.
     */
    @Override
    public void inject(CoreViewModel coreViewModel) {
        CoreViewModel_MembersInjector.create(() -> new RemoveTempFilesUseCase(context)).injectMembers(coreViewModel);
    }

    /**
     * Gives the changelog dialog the factory of its list's view model, and that of the main
     * screen's view model, whose theme it follows.
     */
    @Override
    public void inject(ChangelogDialog changelogDialog) {
        ChangelogDialogFieldSetters.setUpdate(changelogDialog, new ChangelogViewModelFactory(context));
        ChangelogDialogFieldSetters.setTarget(changelogDialog, MainViewModelFactory.INSTANCE);
    }

    /**
     * Gives the place form the factories of its map view, camera, base layers and picked-location
     * marker.
     */
    @Override
    public void inject(PlaceInfoView placeInfoView) {
        placeInfoView.viewBinder2 = MapContainerView::attach;
        placeInfoView.mapBinder = MapViewCameraController::new;
        placeInfoView.sheetBinder = newMapLayerFactory();
        placeInfoView.pickerBinder = SelectedLocationMarkerLayer::new;
    }

    /**
     * The base layers of a map view, styled by the shared map styler.
     */
    private MarkerComponent.Factory newMapLayerFactory() {
        return mapView -> new MapLayerController(mapView, mapView.getContext(), mapStylerProvider.get());
    }

    /**
     * Gives the core service its loggers, the location mapper, the location data tracker, the
     * device's location setting and its own location pipeline (the service stops the pipeline for
     * good when it stops), which shares the service's spoof detector log.
     */
    @Override
    public void inject(CoreService coreService) {
        CoreServiceInjector.injectAppLogger(coreService, offlineLoggerProvider.get());
        CoreServiceInjector.injectLogRecorder(coreService, offlineLoggerProvider.get());
        CoreServiceInjector.injectRouteMapper(coreService, new LocationMapper());
        CoreServiceInjector.injectRouteTracker(coreService, locationDataTrackerProvider.get());
        CoreServiceInjector.injectActivityState(coreService, new LocationSettingDataSourceImpl(context));
        SpoofDetectorLogger spoofLogger = spoofDetectorLoggerProvider.get();
        CoreServiceInjector.injectNavigationLogger(coreService, spoofLogger);
        CoreServiceInjector.injectLocationRepository(coreService, newLocationPipeline(spoofLogger));
    }

    /**
     * A location pipeline over a new location engine. The engine also keeps the time of the last
     * verified fix, against which it weighs the system's last known fix.
     */
    private LocationPipelineImpl newLocationPipeline(SpoofDetectorLogger spoofLogger) {
        Clock clock = new WallClock();
        LocationProvider engine = new LocationProvider(context, clock);
        return new LocationPipelineImpl(engine, new LocationSink(clock, spoofLogger),
                onlineConfigRepositoryProvider.get(), spoofLogger, engine,
                AnalyticsTracker.getInstance(context), clock, new ConfigMapper(), Dispatchers.getDefault(),
                new ConfigStore(offlineLoggerProvider.get()).createLogger("sys-5", "location_pipeline"));
    }

    /**
     * Gives the bookmark list the map projection, the user's last known location and the skin
     * store its rows are drawn with.
     */
    @Override
    public void inject(BookmarksFragment bookmarksFragment) {
        bookmarksFragment.setBookmarkRepository(skinRepositoryProvider.get());
        bookmarksFragment.setCoordinateConverter(MapProjection.PROJECTION);
        bookmarksFragment.setMapController(new LastLocationProvider(context).asUserLocationRepository());
    }

    /**
     * Gives the report sheet a view model factory over the review server's Retrofit, the one the
     * review screens that open the sheet use, and the report limit.
     */
    @Override
    public void inject(ReportBottomSheetFragment reportBottomSheetFragment) {
        reportBottomSheetFragment.setViewModelFactory(new ReportViewModelFactory(new ReportRepositoryImpl(context,
                new CommentReportRemoteDataSourceImpl(InfoboxNavigator.settings.network().serviceLocator().get()
                        .create(CommentReportApi.class), new Gson()),
                reportLimitProvider.get())));
    }

    @Override
    public DomainDependencies getDomainDependencies() {
        return new DomainDependencies() {
            @Override
            public ReportPolicy getReportPolicy() {
                return reportLimitProvider.get();
            }

            @Override
            public HintSource getHintSource() {
                return themeStoreProvider.get();
            }
        };
    }

    @Override
    public NavigationComponent.Builder navigationBuilder() {
        return new NavigationComponent.Builder();
    }

    @Override
    public OnlineConfigRepository getOnlineConfigRepository() {
        return onlineConfigRepositoryProvider.get();
    }

    @Override
    public OnlineConfigSource getRemoteDataSource() {
        return onlineConfigRepositoryProvider.get();
    }

    @Override
    public ThemeRepository getThemeRepository() {
        return themeStoreProvider.get();
    }

    @Override
    public DependenciesBridge dependencies() {
        return dependenciesBridge;
    }

    @Override
    public SystemTime getSystemTime() {
        return systemTime;
    }

    @Override
    public Provider<SaveSeenAdPinsUseCase> getSeenAdPinProvider() {
        return seenAdPinProvider;
    }

    @Override
    public ShortcutModule getShortcutModule() {
        return shortcutModule;
    }

    @Override
    public AppDependencies getDependencies() {
        return appDependencies;
    }

    @Override
    public SendPingUseCase getPingRepository() {
        return sendPingProvider.get();
    }

    @Override
    public ContributionModule getContributionModule() {
        return contributionModule;
    }

    @Override
    public MapLayerPreferences getMapLayerPreferences() {
        return mapLayerPreferencesProvider.get();
    }

    @Override
    public CoreComponent getSettings() {
        return coreComponent;
    }

    @Override
    public SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    /**
     * This build is the Myket one, as the share sheet's choice of store also tells.
     */
    @Override
    public StoreApp getMarketConfig() {
        return StoreApp.MYKET;
    }

    @Override
    public RoutingApiRepository getRoutingApiRepository() {
        return routingApiRepositoryProvider.get();
    }

    @Override
    public RouteTrafficColorApiRepository getRouteTrafficColorApiRepository() {
        return trafficColorRepositoryProvider.get();
    }

    @Override
    public CacheComponent getCacheComponent() {
        return cacheComponent;
    }

    @Override
    public MapComponent getMapComponent() {
        return mapComponent;
    }

    @Override
    public OfflineComponent getComponent() {
        return offlineComponent;
    }

    /**
     * The location-spoofing alert's part of the graph: one view model shared by the alert's view
     * manager and views, which also tells when the alert shows.
     */
    static final class SpoofUiImpl implements SpoofUi {
        private final TaskProvider viewModel;

        SpoofUiImpl(TaskProvider viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void inject(SpoofAlertViewManager manager) {
            manager.setViewModel(viewModel);
        }

        @Override
        public void attach(SpoofAlertView view) {
            view.setSpoofAlertViewModel(viewModel);
        }

        @Override
        public TaskProvider getTaskProvider() {
            return viewModel;
        }
    }

    /**
     * Makes the graph from the application context.
     */
    public static final class Builder implements AppComponent.ComponentBuilder {
        @Override
        public AppComponent create(Context context) {
            return new DaggerAppComponent(context);
        }
    }
}
