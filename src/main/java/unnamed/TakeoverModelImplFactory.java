package unnamed;

/**
 * Provider for TakeoverModelImpl. It holds one Provider2 per constructor dependency and resolves
 * all twenty of them every time a model is requested.
 */
public final class TakeoverModelImplFactory implements Provider5<TakeoverModelImpl> {
    public final Provider2<TakeoverRepository> takeoverRepositoryProvider;
    public final Provider2<PhotoApi> photoApiProvider;
    public final Provider2<TagApi> tagApiProvider;
    public final Provider2<Settings> settingsProvider;
    public final Provider2<TakeoverStore> takeoverStoreProvider;
    public final Provider2<NumericAccumulator> numericAccumulatorProvider;
    public final Provider2<PermissionChecker> permissionCheckerProvider;
    public final Provider2<Clock4> clockProvider;
    public final Provider2<LocationTracker> locationTrackerProvider;
    public final Provider2<NetworkMonitor> networkMonitorProvider;
    public final Provider2<RerouteReasonCollector> rerouteReasonCollectorProvider;
    public final Provider2<TimeSource> timeSourceProvider;
    public final Provider2<SessionStore> sessionStoreProvider;
    public final Provider2<StateValidator> stateValidatorProvider;
    public final Provider2<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider2<RouteRepository> routeRepositoryProvider;
    public final Provider2<EventFactory> eventFactoryProvider;
    public final Provider2<ProgressStore> progressStoreProvider;
    public final Provider2<AudioFocus> audioFocusProvider;
    public final Provider2<FetchTakeoversUseCase> fetchTakeoversUseCaseProvider;

    /**
     * The constructor only stores providers. Nothing is resolved or null-checked here, so a null
     * provider fails only when get() runs, not when the factory is built.
     */
    public TakeoverModelImplFactory(Provider2<TakeoverRepository> takeoverRepositoryProvider, Provider2<PhotoApi> photoApiProvider, Provider2<TagApi> tagApiProvider, Provider2<Settings> settingsProvider, Provider2<TakeoverStore> takeoverStoreProvider, Provider2<NumericAccumulator> numericAccumulatorProvider, Provider2<PermissionChecker> permissionCheckerProvider, Provider2<Clock4> clockProvider, Provider2<LocationTracker> locationTrackerProvider, Provider2<NetworkMonitor> networkMonitorProvider, Provider2<RerouteReasonCollector> rerouteReasonCollectorProvider, Provider2<TimeSource> timeSourceProvider, Provider2<SessionStore> sessionStoreProvider, Provider2<StateValidator> stateValidatorProvider, Provider2<AnalyticsTracker> analyticsTrackerProvider, Provider2<RouteRepository> routeRepositoryProvider, Provider2<EventFactory> eventFactoryProvider, Provider2<ProgressStore> progressStoreProvider, Provider2<AudioFocus> audioFocusProvider, Provider2<FetchTakeoversUseCase> fetchTakeoversUseCaseProvider) {
        this.takeoverRepositoryProvider = takeoverRepositoryProvider;
        this.photoApiProvider = photoApiProvider;
        this.tagApiProvider = tagApiProvider;
        this.settingsProvider = settingsProvider;
        this.takeoverStoreProvider = takeoverStoreProvider;
        this.numericAccumulatorProvider = numericAccumulatorProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.clockProvider = clockProvider;
        this.locationTrackerProvider = locationTrackerProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.rerouteReasonCollectorProvider = rerouteReasonCollectorProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.stateValidatorProvider = stateValidatorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.routeRepositoryProvider = routeRepositoryProvider;
        this.eventFactoryProvider = eventFactoryProvider;
        this.progressStoreProvider = progressStoreProvider;
        this.audioFocusProvider = audioFocusProvider;
        this.fetchTakeoversUseCaseProvider = fetchTakeoversUseCaseProvider;
    }

    /**
     * Static entry point that mirrors the constructor argument for argument. Every parameter has a
     * distinct type, so a misordered call fails to compile instead of swapping dependencies
     * silently.
     */
    public static TakeoverModelImplFactory create(Provider2<TakeoverRepository> takeoverRepositoryProvider, Provider2<PhotoApi> photoApiProvider, Provider2<TagApi> tagApiProvider, Provider2<Settings> settingsProvider, Provider2<TakeoverStore> takeoverStoreProvider, Provider2<NumericAccumulator> numericAccumulatorProvider, Provider2<PermissionChecker> permissionCheckerProvider, Provider2<Clock4> clockProvider, Provider2<LocationTracker> locationTrackerProvider, Provider2<NetworkMonitor> networkMonitorProvider, Provider2<RerouteReasonCollector> rerouteReasonCollectorProvider, Provider2<TimeSource> timeSourceProvider, Provider2<SessionStore> sessionStoreProvider, Provider2<StateValidator> stateValidatorProvider, Provider2<AnalyticsTracker> analyticsTrackerProvider, Provider2<RouteRepository> routeRepositoryProvider, Provider2<EventFactory> eventFactoryProvider, Provider2<ProgressStore> progressStoreProvider, Provider2<AudioFocus> audioFocusProvider, Provider2<FetchTakeoversUseCase> fetchTakeoversUseCaseProvider) {
        return new TakeoverModelImplFactory(takeoverRepositoryProvider, photoApiProvider, tagApiProvider, settingsProvider, takeoverStoreProvider, numericAccumulatorProvider, permissionCheckerProvider, clockProvider, locationTrackerProvider, networkMonitorProvider, rerouteReasonCollectorProvider, timeSourceProvider, sessionStoreProvider, stateValidatorProvider, analyticsTrackerProvider, routeRepositoryProvider, eventFactoryProvider, progressStoreProvider, audioFocusProvider, fetchTakeoversUseCaseProvider);
    }

    /**
     * Takes dependencies that are already resolved and bypasses the providers entirely. The
     * argument order follows the TakeoverModelImpl constructor and must stay in step with it
     * whenever a dependency is added or removed.
     */
    public static TakeoverModelImpl newInstance(TakeoverRepository takeoverRepository, PhotoApi photoApi, TagApi tagApi, Settings settings, TakeoverStore takeoverStore, NumericAccumulator numericAccumulator, PermissionChecker permissionChecker, Clock4 clock, LocationTracker locationTracker, NetworkMonitor networkMonitor, RerouteReasonCollector rerouteReasonCollector, TimeSource timeSource, SessionStore sessionStore, StateValidator stateValidator, AnalyticsTracker analyticsTracker, RouteRepository routeRepository, EventFactory eventFactory, ProgressStore progressStore, AudioFocus audioFocus, FetchTakeoversUseCase fetchTakeoversUseCase) {
        return new TakeoverModelImpl(takeoverRepository, photoApi, tagApi, settings, takeoverStore, numericAccumulator, permissionChecker, clock, locationTracker, networkMonitor, rerouteReasonCollector, timeSource, sessionStore, stateValidator, analyticsTracker, routeRepository, eventFactory, progressStore, audioFocus, fetchTakeoversUseCase);
    }

    /**
     * Calls each provider's get() left to right, in field order, on every invocation. Whether two
     * models share an instance depends on each provider, not on this factory. If one provider
     * throws, the later providers are not called and no model is built.
     */
    @Override
    public TakeoverModelImpl get() {
        return newInstance(this.takeoverRepositoryProvider.get(), this.photoApiProvider.get(), this.tagApiProvider.get(), this.settingsProvider.get(), this.takeoverStoreProvider.get(), this.numericAccumulatorProvider.get(), this.permissionCheckerProvider.get(), this.clockProvider.get(), this.locationTrackerProvider.get(), this.networkMonitorProvider.get(), this.rerouteReasonCollectorProvider.get(), this.timeSourceProvider.get(), this.sessionStoreProvider.get(), this.stateValidatorProvider.get(), this.analyticsTrackerProvider.get(), this.routeRepositoryProvider.get(), this.eventFactoryProvider.get(), this.progressStoreProvider.get(), this.audioFocusProvider.get(), this.fetchTakeoversUseCaseProvider.get());
    }
}
