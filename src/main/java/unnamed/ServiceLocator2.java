/*
 * Static registry that builds a fixed set of app services once, at class initialization, and hands
 * them out through static getters that Companion repeats. Several services come from
 * AppComponentHolder's app component, so that component must be available before anything first
 * touches this class. If those calls throw, class initialization fails and later uses get
 * NoClassDefFoundError. Getter names follow the field names, not the types: getPreferences, for
 * example, returns the RoutingService.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServiceLocator2 {

    /**
     * Left unset during class initialization: getInstance returns null until setInstance stores a
     * logger, and a later call replaces it.
     */
    public static AacpEventLogger instance;

    /**
     * Holds no state of its own and only forwards to the static accessors.
     */
    public static final Companion Companion = new Companion(null);

    public static final EventBus eventBus = new EventBusImpl();

    public static final CacheStore cacheStore = new CacheStoreImpl();

    public static final Logger logger = new LoggerImpl();

    /**
     * Fetched from the app component once, during class initialization, not on each call, so a
     * component replaced later is not seen here.
     */
    public static final ConfigRepository configRepository = AppComponentHolder.INSTANCE.getAppComponent().getConfigRepository();

    /**
     * Built here rather than taken from the component: a SearchRepository over the component's
     * remote data source and a new SearchMapper, exposed as SearchRepository3.
     */
    public static final SearchRepository3 serializer = new SearchRepository(AppComponentHolder.INSTANCE.getAppComponent().getRemoteDataSource(), new SearchMapper());

    public static final RoutingService preferences = AppComponentHolder.INSTANCE.getAppComponent().getRoutingService();

    public static final PhotoApi analytics = AppComponentHolder.INSTANCE.getAppComponent().getPhotoApi();

    public static final RouteDataSource database = AppComponentHolder.INSTANCE.getAppComponent().getRouteDataSource();

    public static final TaskRunner taskRunner = AppComponentHolder.INSTANCE.getAppComponent().getTaskRunner();

    public static final Dispatcher dispatcher = new Dispatcher();

    public static final Settings settings = new Settings();

    /**
     * Static fields initialize top to bottom, so eventBus, analytics and logger must stay declared
     * above this line. Moved below it, they would still be null when passed in.
     */
    public static final LocationStateBuilder sessionManager = new LocationStateBuilder(eventBus, analytics, logger);

    public static final QueryMapper eventRouter = new QueryMapper(eventBus);

    public static final DistanceFormatter clock = new DistanceFormatter();

    public static final TravelEstimateFactory locale = new TravelEstimateFactory();

    public static final LanePresenter lanePresenter = new LanePresenter();

    /**
     * Same ordering rule: lanePresenter above feeds this composer, which in turn feeds
     * dataRepository on the next line.
     */
    public static final CarIconComposer carIconComposer = new CarIconComposer(lanePresenter);

    public static final AlertFactory dataRepository = new AlertFactory(carIconComposer);

    public static final AacpEventLogger getInstance() {
        return instance;
    }

    public static final Settings getSettings() {
        return settings;
    }

    public static final TaskRunner getTaskRunner() {
        return taskRunner;
    }

    public static final Dispatcher getDispatcher() {
        return dispatcher;
    }

    public static final LocationStateBuilder getSessionManager() {
        return sessionManager;
    }

    public static final QueryMapper getEventRouter() {
        return eventRouter;
    }

    public static final DistanceFormatter getClock() {
        return clock;
    }

    public static final AlertFactory getDataRepository() {
        return dataRepository;
    }

    public static final TravelEstimateFactory getLocale() {
        return locale;
    }

    public static final ConfigRepository getConfigRepository() {
        return configRepository;
    }

    public static final RoutingService getPreferences() {
        return preferences;
    }

    public static final SearchRepository3 getSerializer() {
        return serializer;
    }

    public static final PhotoApi getAnalytics() {
        return analytics;
    }

    public static final RouteDataSource getDatabase() {
        return database;
    }

    public static final void setInstance(AacpEventLogger aacpEventLogger) {
        instance = aacpEventLogger;
    }

    public static final class Companion {

        /**
         * Kotlin-style synthetic constructor: the marker is ignored and construction goes to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AacpEventLogger getInstance() {
            return ServiceLocator2.getInstance();
        }

        public final Settings getSettings() {
            return ServiceLocator2.getSettings();
        }

        public final TaskRunner getTaskRunner() {
            return ServiceLocator2.getTaskRunner();
        }

        public final Dispatcher getDispatcher() {
            return ServiceLocator2.getDispatcher();
        }

        public final LocationStateBuilder getSessionManager() {
            return ServiceLocator2.getSessionManager();
        }

        public final QueryMapper getEventRouter() {
            return ServiceLocator2.getEventRouter();
        }

        public final DistanceFormatter getClock() {
            return ServiceLocator2.getClock();
        }

        public final AlertFactory getDataRepository() {
            return ServiceLocator2.getDataRepository();
        }

        public final TravelEstimateFactory getLocale() {
            return ServiceLocator2.getLocale();
        }

        public final ConfigRepository getConfigRepository() {
            return ServiceLocator2.getConfigRepository();
        }

        public final RoutingService getPreferences() {
            return ServiceLocator2.getPreferences();
        }

        public final SearchRepository3 getSerializer() {
            return ServiceLocator2.getSerializer();
        }

        public final PhotoApi getAnalytics() {
            return ServiceLocator2.getAnalytics();
        }

        public final RouteDataSource getDatabase() {
            return ServiceLocator2.getDatabase();
        }

        public final void setInstance(AacpEventLogger aacpEventLogger) {
            ServiceLocator2.setInstance(aacpEventLogger);
        }

        public Companion() {
        }
    }

}
