/*
 * Gives the rest of the app one object from which to obtain its shared services, through the
 * CoreComponent getters. Each service is held either as a ready object or as a dagger.Lazy handle.
 * The constructor only stores what it receives and builds nothing. A getter backed by a Lazy calls
 * get(), so the first request for that service is what produces it, and later requests through the
 * same handle return that same instance. Getters backed by plain fields return the exact object
 * passed at construction, so those services exist before this component does.
 */
package unnamed;

import dagger.Lazy;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import org.zenvevex.core.common.util.AudioPlayer;
import org.zenvevex.belrotro.explore.data.network.PhotoApi;
import org.belrotro.routing.router.base.RouteTrafficColorRepository;

/**
 * Every method here overrides CoreComponent, so the interface fixes which services callers can
 * reach through it. The public fields also let code that holds this concrete type take a Lazy
 * handle without resolving it yet.
 */
public final class AppComponent3 implements CoreComponent {
  /**
   * Held directly rather than behind a Lazy, so getServiceComponent never defers or triggers any
   * creation.
   */
  public final ServiceComponent2 serviceComponent;

  /**
   * Each Lazy field computes its value on the first get() and returns that same value afterwards.
   * Calling get() on a field directly therefore shares the cached instance with the matching
   * getter rather than making a second one.
   */
  public final Lazy<UserLocationRepository> userLocationRepositoryProvider;

  public final Lazy<SelectionState> selectionStateProvider;

  public final Lazy<CacheStore> cacheStoreProvider;

  public final Lazy<FeatureToggle> featureToggleProvider;

  public final Lazy<FeatureLogger> loggerProvider;

  /**
   * Resolves to an OnlineConfigSource, which getRemoteDataSource returns.
   */
  public final Lazy<OnlineConfigSource> remoteDataSourceProvider;

  public final Lazy<SearchHistoryStore> searchHistoryStoreProvider;

  public final Lazy<Gson> gsonProvider;

  public final Lazy<MapStyleSource> mapStyleSourceProvider;

  public final Lazy<SendPingUseCase> sendPingUseCaseProvider;

  public final Lazy<NetworkMonitor> networkMonitorProvider;

  public final Lazy<PanelState> panelStateProvider;

  public final Lazy<AuthTokenHolder> authTokenHolderProvider;

  public final Lazy<CredentialStore> credentialStoreProvider;

  public final Lazy<MapProjection> mapProjectionProvider;

  /**
   * Typed as Lazy<ScreenSizeProvider>, so get() yields a ScreenSizeProvider whatever the field
   * name suggests.
   */
  public final Lazy<ScreenSizeProvider> colorPaletteProvider;

  public final Lazy<AudioPlayer> audioPlayerProvider;

  public final Lazy<Clock> clockProvider;

  public final Lazy<ThemeController> themeControllerProvider;

  public final Lazy<AnalyticsTracker> analyticsTrackerProvider;

  public final Lazy<HintSource> hintSourceProvider;

  /**
   * Resolves to a FeatureSwitch, and getFeatureFlags returns that. It is a different field, of a
   * different type, from the eagerly held FeatureFlags8 in featureFlags.
   */
  public final Lazy<FeatureSwitch> featureFlagsProvider;

  public final Lazy<PhotoApi> photoApiProvider;

  public final Lazy<NotificationHelper> notificationHelperProvider;

  public final Lazy<RouteDataSource> routeDataSourceProvider;

  public final Lazy<FlowSource2> flowSourceProvider;

  public final Lazy<RoutingService> routingServiceProvider;

  public final Lazy<RouteTrafficColorRepository> routeTrafficColorRepositoryProvider;

  public final Lazy<ConfigStore> configStoreProvider;

  public final Lazy<AppLifecycleObserver> appLifecycleObserverProvider;

  public final Lazy<SaveSeenAdPinsUseCase> saveSeenAdPinsUseCaseProvider;

  public final Lazy<SeenAdPinRepository> seenAdPinRepositoryProvider;

  /**
   * Deferred counterpart to preferences. getSharedPreferencesProvider resolves this handle while
   * getPreferences returns the eager field, and nothing in this class links the two instances.
   */
  public final Lazy<SharedPreferences> sharedPreferencesProvider;

  public final Lazy<StringCombiner> stringCombinerProvider;

  /**
   * Eager SharedPreferences, returned unchanged by getPreferences.
   */
  public final SharedPreferences preferences;

  /**
   * Eager, like buildInfo, userSession and playerProvider. Its getter hands back this exact
   * reference on every call, and since the field is final, swapping it requires a new component.
   */
  public final CoroutineDispatchers dispatchers;

  public final Lazy<LocaleRepository> localeRepositoryProvider;

  /**
   * Despite the name, this is a PlayerProvider object held directly, not a Lazy handle.
   */
  public final PlayerProvider playerProvider;

  public final BuildInfo buildInfo;

  public final Lazy<DeviceInfo> deviceInfoProvider;

  public final UserSession userSession;

  public final Lazy<LocationRepository> locationRepositoryProvider;

  public final FeatureFlags8 featureFlags;

  public final Lazy<MapCache> mapCacheProvider;

  public final Lazy<UserProfileRepository> userProfileRepositoryProvider;

  public final Lazy<GeocodingService> geocodingServiceProvider;

  /**
   * Stores each argument as given, with no null checks and no calls, so constructing the component
   * creates none of the Lazy-backed services. A null argument surfaces only when its getter
   * dereferences it. Every parameter has a distinct static type, so two swapped arguments cause a
   * compile error rather than a silent miswiring. Note that serviceComponent sits between
   * appLifecycleObserverProvider and saveSeenAdPinsUseCaseProvider, not first.
   */
  public AppComponent3(Lazy<UserLocationRepository> userLocationRepositoryProvider,
      Lazy<SelectionState> selectionStateProvider, Lazy<CacheStore> cacheStoreProvider,
      Lazy<FeatureToggle> featureToggleProvider, Lazy<FeatureLogger> loggerProvider,
      Lazy<OnlineConfigSource> remoteDataSourceProvider, Lazy<SearchHistoryStore> searchHistoryStoreProvider,
      Lazy<Gson> gsonProvider, Lazy<MapStyleSource> mapStyleSourceProvider,
      Lazy<SendPingUseCase> sendPingUseCaseProvider, Lazy<NetworkMonitor> networkMonitorProvider,
      Lazy<PanelState> panelStateProvider, Lazy<AuthTokenHolder> authTokenHolderProvider,
      Lazy<CredentialStore> credentialStoreProvider, Lazy<MapProjection> mapProjectionProvider,
      Lazy<ScreenSizeProvider> colorPaletteProvider, Lazy<AudioPlayer> audioPlayerProvider,
      Lazy<Clock> clockProvider, Lazy<ThemeController> themeControllerProvider,
      Lazy<AnalyticsTracker> analyticsTrackerProvider, Lazy<HintSource> hintSourceProvider,
      Lazy<FeatureSwitch> featureFlagsProvider, Lazy<PhotoApi> photoApiProvider,
      Lazy<NotificationHelper> notificationHelperProvider, Lazy<RouteDataSource> routeDataSourceProvider,
      Lazy<FlowSource2> flowSourceProvider, Lazy<RoutingService> routingServiceProvider,
      Lazy<RouteTrafficColorRepository> routeTrafficColorRepositoryProvider, Lazy<ConfigStore> configStoreProvider,
      Lazy<AppLifecycleObserver> appLifecycleObserverProvider, ServiceComponent2 serviceComponent,
      Lazy<SaveSeenAdPinsUseCase> saveSeenAdPinsUseCaseProvider, Lazy<SeenAdPinRepository> seenAdPinRepositoryProvider,
      Lazy<SharedPreferences> sharedPreferencesProvider, Lazy<StringCombiner> stringCombinerProvider,
      SharedPreferences preferences, CoroutineDispatchers dispatchers, Lazy<LocaleRepository> localeRepositoryProvider,
      PlayerProvider playerProvider, BuildInfo buildInfo, Lazy<DeviceInfo> deviceInfoProvider, UserSession userSession,
      Lazy<LocationRepository> locationRepositoryProvider, FeatureFlags8 featureFlags,
      Lazy<MapCache> mapCacheProvider, Lazy<UserProfileRepository> userProfileRepositoryProvider,
      Lazy<GeocodingService> geocodingServiceProvider) {
    // The assignment order has no effect, because no assignment reads another field or calls a
    // getter.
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
    return serviceComponent;
  }

  @Override
  public RoutingService getRoutingService() {
    // The first call resolves the Lazy and may build the RoutingService on the calling thread. Any
    // cost or exception from that creation therefore appears here rather than when the component
    // is built; later calls return the cached instance.
    return routingServiceProvider.get();
  }

  @Override
  public SharedPreferences getPreferences() {
    // Returns the eager instance; for the Lazy-held one, use getSharedPreferencesProvider.
    return preferences;
  }

  @Override
  public RouteDataSource getRouteDataSource() {
    return routeDataSourceProvider.get();
  }

  @Override
  public Gson getGson() {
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
  public FeatureSwitch getFeatureFlags() {
    // Returns the FeatureSwitch from featureFlagsProvider, not the FeatureFlags8 stored in
    // featureFlags.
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
    return buildInfo;
  }

  @Override
  public CoroutineDispatchers getDispatchers() {
    return dispatchers;
  }

  @Override
  public SharedPreferences getSharedPreferencesProvider() {
    // Despite the method name, this resolves the handle and returns the SharedPreferences itself,
    // not the Lazy.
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
    // Returns the session object passed at construction; the same reference comes back on every
    // call.
    return userSession;
  }

  @Override
  public OnlineConfigSource getRemoteDataSource() {
    return remoteDataSourceProvider.get();
  }

  @Override
  public RouteTrafficColorRepository getRouteTrafficColorRepository() {
    return routeTrafficColorRepositoryProvider.get();
  }

  @Override
  public PlayerProvider getPlayerProvider() {
    // Returns the stored object directly; no get() is involved.
    return playerProvider;
  }
}
