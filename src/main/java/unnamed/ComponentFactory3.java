package unnamed;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Builds a new SettingsViewModelFactory on every get() from twenty providers. Field names do not
 * follow their types, for example preferences holds Clock4 and store holds the MapProjection
 * passed as persistence. Wire by type, not by name.
 */
public final class ComponentFactory3 implements Provider5<SettingsViewModelFactory> {

    public final Provider2<Context> context;
    public final Provider2<Clock4> preferences;
    public final Provider2<Gson> gson;
    public final Provider2<EventTracker> tracker;
    public final Provider2<Analytics2> auth;
    public final Provider2<AnalyticsSink> analytics;
    public final Provider2<Logger> logger;
    public final Provider2<ChipsRepository> httpClient;
    public final Provider2<RemoteDataSource2> cache;
    public final Provider2<SendPingUseCase> eventBus;
    public final Provider2<SaveSeenAdPinsUseCase> network;
    public final Provider2<FlowSource2> settings;
    public final Provider2<AppConfig> config;
    public final Provider2<SchedulerSource> scheduler;
    public final Provider2<UnreadStateSource> features;
    public final Provider2<UserLocationRepository> images;
    public final Provider2<DownloadBaseStyleUseCase> sessions;
    public final Provider2<MapProjection> store;
    public final Provider2<LocationRepository> clock;
    public final Provider2<HomeAndWorkSnapshot> links;

    /**
     * Parameter order differs from field order. create, newInstance and get must all keep this
     * same argument order, or providers of the same shape end up swapped.
     */
    public ComponentFactory3(Provider2<Context> appContext, Provider2<FlowSource2> settings, Provider2<ChipsRepository> httpClient, Provider2<RemoteDataSource2> cache, Provider2<SendPingUseCase> eventBus, Provider2<SaveSeenAdPinsUseCase> network, Provider2<EventTracker> tracker, Provider2<Logger> logger, Provider2<MapProjection> persistence, Provider2<LocationRepository> clock, Provider2<Gson> gson, Provider2<Clock4> preferences, Provider2<Analytics2> auth, Provider2<AnalyticsSink> analytics, Provider2<AppConfig> config, Provider2<SchedulerSource> scheduler, Provider2<UnreadStateSource> features, Provider2<UserLocationRepository> images, Provider2<DownloadBaseStyleUseCase> sessions, Provider2<HomeAndWorkSnapshot> links) {
        this.context = appContext;
        this.settings = settings;
        this.httpClient = httpClient;
        this.cache = cache;
        this.eventBus = eventBus;
        this.network = network;
        this.tracker = tracker;
        this.logger = logger;
        this.store = persistence;
        this.clock = clock;
        this.gson = gson;
        this.preferences = preferences;
        this.auth = auth;
        this.analytics = analytics;
        this.config = config;
        this.scheduler = scheduler;
        this.features = features;
        this.images = images;
        this.sessions = sessions;
        this.links = links;
    }

    public static ComponentFactory3 create(Provider2<Context> appContext, Provider2<FlowSource2> settings, Provider2<ChipsRepository> httpClient, Provider2<RemoteDataSource2> cache, Provider2<SendPingUseCase> eventBus, Provider2<SaveSeenAdPinsUseCase> network, Provider2<EventTracker> tracker, Provider2<Logger> logger, Provider2<MapProjection> persistence, Provider2<LocationRepository> clock, Provider2<Gson> gson, Provider2<Clock4> preferences, Provider2<Analytics2> auth, Provider2<AnalyticsSink> analytics, Provider2<AppConfig> config, Provider2<SchedulerSource> scheduler, Provider2<UnreadStateSource> features, Provider2<UserLocationRepository> images, Provider2<DownloadBaseStyleUseCase> sessions, Provider2<HomeAndWorkSnapshot> links) {
        return new ComponentFactory3(appContext, settings, httpClient, cache, eventBus, network, tracker, logger, persistence, clock, gson, preferences, auth, analytics, config, scheduler, features, images, sessions, links);
    }

    /**
     * network arrives as a Provider6, not an instance, so SaveSeenAdPinsUseCase is not resolved
     * when the factory is built.
     */
    public static SettingsViewModelFactory newInstance(Context appContext, FlowSource2 settings, ChipsRepository httpClient, RemoteDataSource2 cache, SendPingUseCase eventBus, Provider6<SaveSeenAdPinsUseCase> network, EventTracker tracker, Logger logger, MapProjection persistence, LocationRepository clock, Gson gson, Clock4 preferences, Analytics2 auth, AnalyticsSink analytics, AppConfig config, SchedulerSource scheduler, UnreadStateSource features, UserLocationRepository images, DownloadBaseStyleUseCase sessions, HomeAndWorkSnapshot links) {
        return new SettingsViewModelFactory(appContext, settings, httpClient, cache, eventBus, network, tracker, logger, persistence, clock, gson, preferences, auth, analytics, config, scheduler, features, images, sessions, links);
    }

    @Override
    public SettingsViewModelFactory get() {
        // Every other provider is resolved eagerly on each call. Only network is wrapped with
        // DoubleCheckedProvider.lazy and handed on unresolved.
        return newInstance(context.get(), settings.get(), httpClient.get(), cache.get(), eventBus.get(), DoubleCheckedProvider.lazy(network), tracker.get(), logger.get(), store.get(), clock.get(), gson.get(), preferences.get(), auth.get(), analytics.get(), config.get(), scheduler.get(), features.get(), images.get(), sessions.get(), links.get());
    }
}
