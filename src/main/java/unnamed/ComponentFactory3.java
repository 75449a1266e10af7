/*
 * Dagger factory for SettingsViewModelFactory. It holds twenty providers, and each get() reads
 * nineteen of them, wraps the SaveSeenAdPinsUseCase provider in a lazy handle, and passes
 * everything to newInstance, which calls the SettingsViewModelFactory constructor. The constructor
 * and create only store providers, so nothing is resolved until get() runs. The constructor,
 * create, newInstance and get share one argument order that differs from the field order here. A
 * new dependency must go in at the same position in all four.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SettingsViewModelFactory on every get() from twenty providers. Field names do not
 * follow their types, for example preferences holds Clock and store holds the MapProjection
 * passed as persistence. Wire by type, not by name.
 */
public final class ComponentFactory3 implements Factory<SettingsViewModelFactory> {

    public final Provider<Context> context;
    public final Provider<Clock> preferences;
    public final Provider<Gson> gson;
    public final Provider<EventTracker> tracker;
    public final Provider<Analytics2> auth;
    public final Provider<AnalyticsSink> analytics;
    public final Provider<Logger> logger;
    public final Provider<ChipsRepository> httpClient;
    public final Provider<OnlineConfigSource> cache;
    public final Provider<SendPingUseCase> eventBus;
    /**
     * The only provider not read in get(); it is passed on wrapped by DoubleCheckedProvider.lazy
     * instead.
     */
    public final Provider<SaveSeenAdPinsUseCase> network;
    public final Provider<FlowSource2> settings;
    public final Provider<AppConfig> config;
    public final Provider<SchedulerSource> scheduler;
    public final Provider<UnreadStateSource> features;
    public final Provider<UserLocationRepository> images;
    public final Provider<DownloadBaseStyleUseCase> sessions;
    public final Provider<MapProjection> store;
    public final Provider<LocationRepository> clock;
    public final Provider<HomeAndWorkSnapshot> links;

    /**
     * Parameter order follows newInstance and the SettingsViewModelFactory constructor, not the
     * field declarations, so each assignment pairs a parameter with its field explicitly.
     */
    public ComponentFactory3(Provider<Context> appContext, Provider<FlowSource2> settings, Provider<ChipsRepository> httpClient, Provider<OnlineConfigSource> cache, Provider<SendPingUseCase> eventBus, Provider<SaveSeenAdPinsUseCase> network, Provider<EventTracker> tracker, Provider<Logger> logger, Provider<MapProjection> persistence, Provider<LocationRepository> clock, Provider<Gson> gson, Provider<Clock> preferences, Provider<Analytics2> auth, Provider<AnalyticsSink> analytics, Provider<AppConfig> config, Provider<SchedulerSource> scheduler, Provider<UnreadStateSource> features, Provider<UserLocationRepository> images, Provider<DownloadBaseStyleUseCase> sessions, Provider<HomeAndWorkSnapshot> links) {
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

    /**
     * Static entry point equivalent to the constructor; it stores the providers and resolves none
     * of them.
     */
    public static ComponentFactory3 create(Provider<Context> appContext, Provider<FlowSource2> settings, Provider<ChipsRepository> httpClient, Provider<OnlineConfigSource> cache, Provider<SendPingUseCase> eventBus, Provider<SaveSeenAdPinsUseCase> network, Provider<EventTracker> tracker, Provider<Logger> logger, Provider<MapProjection> persistence, Provider<LocationRepository> clock, Provider<Gson> gson, Provider<Clock> preferences, Provider<Analytics2> auth, Provider<AnalyticsSink> analytics, Provider<AppConfig> config, Provider<SchedulerSource> scheduler, Provider<UnreadStateSource> features, Provider<UserLocationRepository> images, Provider<DownloadBaseStyleUseCase> sessions, Provider<HomeAndWorkSnapshot> links) {
        return new ComponentFactory3(appContext, settings, httpClient, cache, eventBus, network, tracker, logger, persistence, clock, gson, preferences, auth, analytics, config, scheduler, features, images, sessions, links);
    }

    /**
     * Takes already-resolved dependencies except network, which stays a Provider6 handle so that
     * resolving it is left to the receiving SettingsViewModelFactory.
     */
    public static SettingsViewModelFactory newInstance(Context appContext, FlowSource2 settings, ChipsRepository httpClient, OnlineConfigSource cache, SendPingUseCase eventBus, Provider6<SaveSeenAdPinsUseCase> network, EventTracker tracker, Logger logger, MapProjection persistence, LocationRepository clock, Gson gson, Clock preferences, Analytics2 auth, AnalyticsSink analytics, AppConfig config, SchedulerSource scheduler, UnreadStateSource features, UserLocationRepository images, DownloadBaseStyleUseCase sessions, HomeAndWorkSnapshot links) {
        return new SettingsViewModelFactory(appContext, settings, httpClient, cache, eventBus, network, tracker, logger, persistence, clock, gson, preferences, auth, analytics, config, scheduler, features, images, sessions, links);
    }

    @Override
    public SettingsViewModelFactory get() {
        // Calls get() on each provider once per call, left to right in argument order, while
        // network is only wrapped, not resolved. If any provider throws, the exception leaves
        // get() before newInstance runs, so no SettingsViewModelFactory is built.
        return newInstance(context.get(), settings.get(), httpClient.get(), cache.get(), eventBus.get(), DoubleCheckedProvider.lazy(network), tracker.get(), logger.get(), store.get(), clock.get(), gson.get(), preferences.get(), auth.get(), analytics.get(), config.get(), scheduler.get(), features.get(), images.get(), sessions.get(), links.get());
    }
}
