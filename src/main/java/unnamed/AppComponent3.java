package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import org.zenvevex.core.common.util.AudioPlayer;
import org.zenvevex.belrotro.explore.data.network.PhotoApi;
import org.belrotro.routing.router.base.RouteTrafficColorRepository;

/**
 * Exposes the shared dependencies through getters. Most of them resolve through a provider on
 * every call, while a few return objects fixed at construction.
 */
public final class AppComponent3 implements CoreComponent {
  public final ServiceComponent2 serviceComponent;

  public final Provider6<UserLocationRepository> userLocationRepositoryProvider;

  public final Provider6<SelectionState> selectionStateProvider;

  public final Provider6<CacheStore> cacheStoreProvider;

  public final Provider6<FeatureToggle> featureToggleProvider;

  public final Provider6<Logger8> loggerProvider;

  public final Provider6<RemoteDataSource2> remoteDataSourceProvider;

  public final Provider6<SearchHistoryStore> searchHistoryStoreProvider;

  public final Provider6<Gson> gsonProvider;

  public final Provider6<MapStyleSource> mapStyleSourceProvider;

  public final Provider6<SendPingUseCase> sendPingUseCaseProvider;

  public final Provider6<NetworkMonitor> networkMonitorProvider;

  public final Provider6<PanelState> panelStateProvider;

  public final Provider6<AuthTokenHolder> authTokenHolderProvider;

  public final Provider6<CredentialStore> credentialStoreProvider;

  public final Provider6<MapProjection> mapProjectionProvider;

  public final Provider6<ColorPalette3> colorPaletteProvider;

  public final Provider6<AudioPlayer> audioPlayerProvider;

  public final Provider6<Clock> clockProvider;

  public final Provider6<ThemeController> themeControllerProvider;

  public final Provider6<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider6<HintSource> hintSourceProvider;

  public final Provider6<FeatureFlags6> featureFlagsProvider;

  public final Provider6<PhotoApi> photoApiProvider;

  public final Provider6<NotificationHelper> notificationHelperProvider;

  public final Provider6<RouteDataSource> routeDataSourceProvider;

  public final Provider6<FlowSource2> flowSourceProvider;

  public final Provider6<RoutingService> routingServiceProvider;

  public final Provider6<RouteTrafficColorRepository> routeTrafficColorRepositoryProvider;

  public final Provider6<ConfigStore> configStoreProvider;

  public final Provider6<AppLifecycleObserver> appLifecycleObserverProvider;

  public final Provider6<SaveSeenAdPinsUseCase> saveSeenAdPinsUseCaseProvider;

  public final Provider6<SeenAdPinRepository> seenAdPinRepositoryProvider;

  public final Provider6<SharedPreferences> sharedPreferencesProvider;

  public final Provider6<StringCombiner> stringCombinerProvider;

  public final SharedPreferences preferences;

  public final CoroutineDispatchers dispatchers;

  public final Provider6<LocaleRepository> localeRepositoryProvider;

  public final PlayerProvider playerProvider;

  public final BuildInfo buildInfo;

  public final Provider6<DeviceInfo> deviceInfoProvider;

  public final UserSession userSession;

  public final Provider6<LocationRepository> locationRepositoryProvider;

  public final FeatureFlags8 featureFlags;

  public final Provider6<MapCache> mapCacheProvider;

  public final Provider6<UserProfileRepository> userProfileRepositoryProvider;

  public final Provider6<GeocodingService> geocodingServiceProvider;

  /**
   * All arguments are positional and their order differs from the field order; serviceComponent,
   * for example, sits in the middle. Each provider has a distinct type argument, so a swapped pair
   * fails to compile.
   */
  public AppComponent3(Provider6<UserLocationRepository> userLocationRepositoryProvider,
      Provider6<SelectionState> selectionStateProvider, Provider6<CacheStore> cacheStoreProvider,
      Provider6<FeatureToggle> featureToggleProvider, Provider6<Logger8> loggerProvider,
      Provider6<RemoteDataSource2> remoteDataSourceProvider, Provider6<SearchHistoryStore> searchHistoryStoreProvider,
      Provider6<Gson> gsonProvider, Provider6<MapStyleSource> mapStyleSourceProvider,
      Provider6<SendPingUseCase> sendPingUseCaseProvider, Provider6<NetworkMonitor> networkMonitorProvider,
      Provider6<PanelState> panelStateProvider, Provider6<AuthTokenHolder> authTokenHolderProvider,
      Provider6<CredentialStore> credentialStoreProvider, Provider6<MapProjection> mapProjectionProvider,
      Provider6<ColorPalette3> colorPaletteProvider, Provider6<AudioPlayer> audioPlayerProvider,
      Provider6<Clock> clockProvider, Provider6<ThemeController> themeControllerProvider,
      Provider6<AnalyticsTracker> analyticsTrackerProvider, Provider6<HintSource> hintSourceProvider,
      Provider6<FeatureFlags6> featureFlagsProvider, Provider6<PhotoApi> photoApiProvider,
      Provider6<NotificationHelper> notificationHelperProvider, Provider6<RouteDataSource> routeDataSourceProvider,
      Provider6<FlowSource2> flowSourceProvider, Provider6<RoutingService> routingServiceProvider,
      Provider6<RouteTrafficColorRepository> routeTrafficColorRepositoryProvider, Provider6<ConfigStore> configStoreProvider,
      Provider6<AppLifecycleObserver> appLifecycleObserverProvider, ServiceComponent2 serviceComponent,
      Provider6<SaveSeenAdPinsUseCase> saveSeenAdPinsUseCaseProvider, Provider6<SeenAdPinRepository> seenAdPinRepositoryProvider,
      Provider6<SharedPreferences> sharedPreferencesProvider, Provider6<StringCombiner> stringCombinerProvider,
      SharedPreferences preferences, CoroutineDispatchers dispatchers, Provider6<LocaleRepository> localeRepositoryProvider,
      PlayerProvider playerProvider, BuildInfo buildInfo, Provider6<DeviceInfo> deviceInfoProvider, UserSession userSession,
      Provider6<LocationRepository> locationRepositoryProvider, FeatureFlags8 featureFlags,
      Provider6<MapCache> mapCacheProvider, Provider6<UserProfileRepository> userProfileRepositoryProvider,
      Provider6<GeocodingService> geocodingServiceProvider) {
    this.userLocationRepositoryProvider = userLocationRepositoryProvider;
    this.selectionStateProvider = selectionStateProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.loggerProvider = loggerProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.searchHistoryStoreProvider = searchHistoryStoreProvider;
    this.gsonProvider = gsonProvider;
    this.mapStyleSourceProvider = mapStyleSourceProvider;
    this.sendPingUseCaseProvider = sendPingUseCaseProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.panelStateProvider = panelStateProvider;
    this.authTokenHolderProvider = authTokenHolderProvider;
    this.credentialStoreProvider = credentialStoreProvider;
    this.mapProjectionProvider = mapProjectionProvider;
    this.colorPaletteProvider = colorPaletteProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.clockProvider = clockProvider;
    this.themeControllerProvider = themeControllerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.hintSourceProvider = hintSourceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.photoApiProvider = photoApiProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.routeDataSourceProvider = routeDataSourceProvider;
    this.flowSourceProvider = flowSourceProvider;
    this.routingServiceProvider = routingServiceProvider;
    this.routeTrafficColorRepositoryProvider = routeTrafficColorRepositoryProvider;
    this.configStoreProvider = configStoreProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    // serviceComponent, preferences, dispatchers, playerProvider, buildInfo, userSession and
    // featureFlags are stored directly, not through providers.
    this.serviceComponent = serviceComponent;
    this.saveSeenAdPinsUseCaseProvider = saveSeenAdPinsUseCaseProvider;
    this.seenAdPinRepositoryProvider = seenAdPinRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stringCombinerProvider = stringCombinerProvider;
    this.preferences = preferences;
    this.dispatchers = dispatchers;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.playerProvider = playerProvider;
    this.buildInfo = buildInfo;
    this.deviceInfoProvider = deviceInfoProvider;
    this.userSession = userSession;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.featureFlags = featureFlags;
    this.mapCacheProvider = mapCacheProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.geocodingServiceProvider = geocodingServiceProvider;
  }

  @Override
  public ServiceComponent2 getServiceComponent() {
    // This is the same object on every call.
    return serviceComponent;
  }

  @Override
  public RoutingService getRoutingService() {
    // Each call goes through the provider. Whether the result is shared depends on how that
    // provider was built.
    return routingServiceProvider.get();
  }

  @Override
  public SharedPreferences getPreferences() {
    // This returns the instance fixed at construction. It may differ from
    // getSharedPreferencesProvider(), which resolves through a provider on each call.
    return preferences;
  }

  @Override
  public RouteDataSource getRouteDataSource() {
    // This resolves through its provider on every call and caches nothing here.
    return routeDataSourceProvider.get();
  }

  @Override
  public Gson getGson() {
    // Callers wanting one shared instance should keep the result, since nothing here caches it.
    return gsonProvider.get();
  }

  @Override
  public CacheStore getCacheStore() {
    return cacheStoreProvider.get();
  }

  @Override
  public UserLocationRepository getUserLocationRepository() {
    return userLocationRepositoryProvider.get();
  }

  @Override
  public CredentialStore getCredentialStore() {
    return credentialStoreProvider.get();
  }

  @Override
  public HintSource getHintSource() {
    return hintSourceProvider.get();
  }

  @Override
  public SelectionState getSelectionState() {
    return selectionStateProvider.get();
  }

  @Override
  public NotificationHelper getNotificationHelper() {
    return notificationHelperProvider.get();
  }

  @Override
  public LocaleRepository getLocaleRepository() {
    return localeRepositoryProvider.get();
  }

  @Override
  public SeenAdPinRepository getSeenAdPinRepository() {
    return seenAdPinRepositoryProvider.get();
  }

  @Override
  public FeatureFlags6 getFeatureFlags() {
    // This comes from featureFlagsProvider, not from the stored featureFlags field, and the two
    // have different types.
    return featureFlagsProvider.get();
  }

  @Override
  public StringCombiner getStringCombiner() {
    return stringCombinerProvider.get();
  }

  @Override
  public AppLifecycleObserver getAppLifecycleObserver() {
    return appLifecycleObserverProvider.get();
  }

  @Override
  public AnalyticsTracker getAnalyticsTracker() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public BuildInfo getBuildInfo() {
    // This is a fixed value, so repeated calls return the same object.
    return buildInfo;
  }

  @Override
  public CoroutineDispatchers getDispatchers() {
    // This is fixed at construction and identical on every call.
    return dispatchers;
  }

  @Override
  public SharedPreferences getSharedPreferencesProvider() {
    // Despite the name, this returns the preferences object itself, taken from the provider at
    // call time.
    return sharedPreferencesProvider.get();
  }

  @Override
  public FlowSource2 getFlowSource() {
    return flowSourceProvider.get();
  }

  @Override
  public GeocodingService getGeocodingService() {
    return geocodingServiceProvider.get();
  }

  @Override
  public SearchHistoryStore getSearchHistoryStore() {
    return searchHistoryStoreProvider.get();
  }

  @Override
  public NetworkMonitor getNetworkMonitor() {
    return networkMonitorProvider.get();
  }

  @Override
  public UserProfileRepository getUserProfileRepository() {
    return userProfileRepositoryProvider.get();
  }

  @Override
  public FeatureToggle getFeatureToggle() {
    return featureToggleProvider.get();
  }

  @Override
  public AuthTokenHolder getAuthTokenHolder() {
    return authTokenHolderProvider.get();
  }

  @Override
  public MapProjection getMapProjection() {
    return mapProjectionProvider.get();
  }

  @Override
  public Clock getClock() {
    return clockProvider.get();
  }

  @Override
  public PanelState getPanelState() {
    return panelStateProvider.get();
  }

  @Override
  public AudioPlayer getAudioPlayer() {
    return audioPlayerProvider.get();
  }

  @Override
  public DeviceInfo getDeviceInfo() {
    return deviceInfoProvider.get();
  }

  @Override
  public ConfigStore getConfigStore() {
    return configStoreProvider.get();
  }

  @Override
  public PhotoApi getPhotoApi() {
    return photoApiProvider.get();
  }

  @Override
  public UserSession getUserSession() {
    // This is the stored session object; it is not resolved again per call.
    return userSession;
  }

  @Override
  public RemoteDataSource2 getRemoteDataSource() {
    return remoteDataSourceProvider.get();
  }

  @Override
  public RouteTrafficColorRepository getRouteTrafficColorRepository() {
    return routeTrafficColorRepositoryProvider.get();
  }

  @Override
  public PlayerProvider getPlayerProvider() {
    // This returns the stored object directly, even though its type is named like a provider.
    return playerProvider;
  }
}
