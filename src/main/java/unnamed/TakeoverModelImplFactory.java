/*
 * Dagger factory that assembles TakeoverModelImpl in two steps: get asks each stored provider for
 * a value, then passes the values by position to newInstance, which calls the constructor. The
 * static create mirrors the constructor, and newInstance can also be used on its own with values
 * already in hand. Nothing is cached, so each get call builds a new model; whether two models
 * share dependency objects depends on what each provider returns.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider for TakeoverModelImpl. It holds one Provider per constructor dependency and resolves
 * all twenty of them every time a model is requested.
 */
public final class TakeoverModelImplFactory implements Factory<TakeoverModelImpl> {
    /**
     * The fields follow the TakeoverModelImpl constructor's parameter order. Every provider type
     * here is distinct, so swapping two arguments in get or newInstance fails to compile instead
     * of wiring the wrong dependency.
     */
    public final Provider<TakeoverRepository> takeoverRepositoryProvider;
    public final Provider<PhotoApi> photoApiProvider;
    public final Provider<TagApi> tagApiProvider;
    public final Provider<Settings> settingsProvider;
    public final Provider<TakeoverStore> takeoverStoreProvider;
    public final Provider<NumericAccumulator> numericAccumulatorProvider;
    public final Provider<PermissionChecker> permissionCheckerProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<LocationTracker> locationTrackerProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;
    public final Provider<RerouteReasonCollector> rerouteReasonCollectorProvider;
    public final Provider<TimeSource> timeSourceProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<StateValidator> stateValidatorProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<RouteRepository> routeRepositoryProvider;
    public final Provider<EventFactory> eventFactoryProvider;
    public final Provider<ProgressStore> progressStoreProvider;
    public final Provider<AudioFocus> audioFocusProvider;
    /**
     * This is the last constructor argument, and get resolves it after every other provider.
     */
    public final Provider<FetchTakeoversUseCase> fetchTakeoversUseCaseProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is resolved at
     * construction time. Providers are not null-checked; a null one surfaces as a
     * NullPointerException when get dereferences it.
     */
    public TakeoverModelImplFactory(Provider<TakeoverRepository> takeoverRepositoryProvider, Provider<PhotoApi> photoApiProvider, Provider<TagApi> tagApiProvider, Provider<Settings> settingsProvider, Provider<TakeoverStore> takeoverStoreProvider, Provider<NumericAccumulator> numericAccumulatorProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<Clock> clockProvider, Provider<LocationTracker> locationTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<RerouteReasonCollector> rerouteReasonCollectorProvider, Provider<TimeSource> timeSourceProvider, Provider<SessionStore> sessionStoreProvider, Provider<StateValidator> stateValidatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<RouteRepository> routeRepositoryProvider, Provider<EventFactory> eventFactoryProvider, Provider<ProgressStore> progressStoreProvider, Provider<AudioFocus> audioFocusProvider, Provider<FetchTakeoversUseCase> fetchTakeoversUseCaseProvider) {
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
     * Static equivalent of the constructor with an identical parameter list. Adding or removing a
     * dependency means changing this method, the constructor, newInstance, get and the field list
     * together, keeping each parameter at the same position in all of them.
     */
    public static TakeoverModelImplFactory create(Provider<TakeoverRepository> takeoverRepositoryProvider, Provider<PhotoApi> photoApiProvider, Provider<TagApi> tagApiProvider, Provider<Settings> settingsProvider, Provider<TakeoverStore> takeoverStoreProvider, Provider<NumericAccumulator> numericAccumulatorProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<Clock> clockProvider, Provider<LocationTracker> locationTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<RerouteReasonCollector> rerouteReasonCollectorProvider, Provider<TimeSource> timeSourceProvider, Provider<SessionStore> sessionStoreProvider, Provider<StateValidator> stateValidatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<RouteRepository> routeRepositoryProvider, Provider<EventFactory> eventFactoryProvider, Provider<ProgressStore> progressStoreProvider, Provider<AudioFocus> audioFocusProvider, Provider<FetchTakeoversUseCase> fetchTakeoversUseCaseProvider) {
        return new TakeoverModelImplFactory(takeoverRepositoryProvider, photoApiProvider, tagApiProvider, settingsProvider, takeoverStoreProvider, numericAccumulatorProvider, permissionCheckerProvider, clockProvider, locationTrackerProvider, networkMonitorProvider, rerouteReasonCollectorProvider, timeSourceProvider, sessionStoreProvider, stateValidatorProvider, analyticsTrackerProvider, routeRepositoryProvider, eventFactoryProvider, progressStoreProvider, audioFocusProvider, fetchTakeoversUseCaseProvider);
    }

    /**
     * Builds the model directly from resolved values, passing each one through in order with no
     * null checks, so callers that already hold the dependencies can skip the providers entirely.
     */
    public static TakeoverModelImpl newInstance(TakeoverRepository takeoverRepository, PhotoApi photoApi, TagApi tagApi, Settings settings, TakeoverStore takeoverStore, NumericAccumulator numericAccumulator, PermissionChecker permissionChecker, Clock clock, LocationTracker locationTracker, NetworkMonitor networkMonitor, RerouteReasonCollector rerouteReasonCollector, TimeSource timeSource, SessionStore sessionStore, StateValidator stateValidator, AnalyticsTracker analyticsTracker, RouteRepository routeRepository, EventFactory eventFactory, ProgressStore progressStore, AudioFocus audioFocus, FetchTakeoversUseCase fetchTakeoversUseCase) {
        return new TakeoverModelImpl(takeoverRepository, photoApi, tagApi, settings, takeoverStore, numericAccumulator, permissionChecker, clock, locationTracker, networkMonitor, rerouteReasonCollector, timeSource, sessionStore, stateValidator, analyticsTracker, routeRepository, eventFactory, progressStore, audioFocus, fetchTakeoversUseCase);
    }

    /**
     * Resolves a full argument set on each call; the only state it reads is the final provider
     * fields, so concurrent get calls share nothing else in this class.
     */
    @Override
    public TakeoverModelImpl get() {
        // Java evaluates the arguments left to right, so the providers are called from
        // takeoverRepositoryProvider through fetchTakeoversUseCaseProvider. If one throws, the
        // later ones are never called and no model is built; for example, a failing clockProvider
        // leaves locationTrackerProvider and every provider after it untouched.
        return newInstance(this.takeoverRepositoryProvider.get(), this.photoApiProvider.get(), this.tagApiProvider.get(), this.settingsProvider.get(), this.takeoverStoreProvider.get(), this.numericAccumulatorProvider.get(), this.permissionCheckerProvider.get(), this.clockProvider.get(), this.locationTrackerProvider.get(), this.networkMonitorProvider.get(), this.rerouteReasonCollectorProvider.get(), this.timeSourceProvider.get(), this.sessionStoreProvider.get(), this.stateValidatorProvider.get(), this.analyticsTrackerProvider.get(), this.routeRepositoryProvider.get(), this.eventFactoryProvider.get(), this.progressStoreProvider.get(), this.audioFocusProvider.get(), this.fetchTakeoversUseCaseProvider.get());
    }
}
