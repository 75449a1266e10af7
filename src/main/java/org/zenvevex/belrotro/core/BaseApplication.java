package org.zenvevex.belrotro.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.rallevia.ui.MapView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.infobox.view.tabs.review.RepliesActivity;
import org.belrotro.infobox.view.tabs.review.ReviewActivity;
import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.gamification.addComment.views.activites.AddCommentActivity;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.gamification.likers.views.activities.LikersActivity;
import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;
import org.zenvevex.belrotro.selectLocation.view.LocationSelectionActivity;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.androidauto.AndroidAutoHandler;
import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import org.zenvevex.belrotro.locale.repository.LocaleWebServiceClient;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.data.di.NetworkModule;
import org.zenvevex.belrotro.logger.ExploreEventLogger;

import unnamed.ResourceHolder;
import unnamed.ResourceSource;
import unnamed.DomainDependencies;
import unnamed.TypedParcelable;
import unnamed.ComponentProvider;
import unnamed.StartupHelper;
import unnamed.SkinPackUpdater;
import unnamed.NetworkConfig;
import unnamed.NetworkConfigHolder;
import unnamed.LoginRequiredDialog;
import unnamed.StorageReporter;
import unnamed.NetworkUtils;
import unnamed.ThemeController;
import unnamed.Coordinate4326;
import unnamed.DefaultSearchCallbacks;
import unnamed.InfoboxNavigator;
import unnamed.SimpleHandler;
import unnamed.DataLoader;
import unnamed.StorageProvider;
import unnamed.LocaleSettings;
import unnamed.DataStore;
import unnamed.DeviceUtils;
import org.zenvevex.belrotro.data.local.cache.PreferencesManager;
import unnamed.ErrorHandlers;
import unnamed.CredentialStore;
import unnamed.ProfileSyncInjectorContract;
import unnamed.SearchHistoryStore;
import unnamed.Settings2;
import unnamed.ReviewRef;
import unnamed.NotificationHelper;
import unnamed.AppNavigationImpl;
import unnamed.LocationServices;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SentryConfigurator;
import unnamed.PreferencesSource;
import unnamed.SpoofUi;
import unnamed.SpoofUiProvider;
import unnamed.ReviewMapper;
import unnamed.ProfileRouter;
import unnamed.WebViewErrorReporter;
import unnamed.ReportNavigator;
import unnamed.AppHost;
import unnamed.AppHub;
import unnamed.AppModules;
import unnamed.OnlineConfigSource;
import unnamed.NoOpHandler;
import unnamed.DebugFlags;
import unnamed.ShareEvent;
import unnamed.ShareLocationDialog;
import unnamed.DependencyGraph;
import unnamed.DependencyGraphOwner;
import unnamed.AppContext;
import unnamed.DriverModePrefs;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppLifecycleEvent;
import unnamed.ReportStore;
import unnamed.PrefsName;
import unnamed.AppInitListener;
import unnamed.AddPhotoOpenSource;
import unnamed.InfoboxRoutingRepository;
import unnamed.SettingsSource;
import unnamed.AppActivityTracker;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import unnamed.CrashHandler;
import unnamed.CredentialStoreProvider;
import unnamed.AppComponent;
import unnamed.LongPressEventReporter;
import unnamed.SessionProvider;
import unnamed.PlacesNavigator;
import unnamed.TaskWatcher;
import unnamed.CrashOverlayController;
import unnamed.LoginManager;
import unnamed.SyncManager;
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger;
import unnamed.EngineConfig;
import unnamed.WorkScheduler;
import unnamed.DaggerAppComponent;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import timber.log.Timber;
import unnamed.StringIds;

/**
 * Process-wide application. It owns the static component graph and app context, and it serves one
 * AppModules object for every settings, storage, session and component provider interface it
 * implements.
 */
public class BaseApplication extends Application implements HasAndroidInjector, DefaultLifecycleObserver, androidx.work.Configuration.Provider, AppHub, NetworkConfigHolder, CredentialStoreProvider, SpoofUiProvider, DependencyGraphOwner, ResourceSource {
    /**
     * volatile so the double-checked locking in getAppGraph publishes a fully built graph to other
     * threads.
     */
    public static volatile AppComponent appGraph;
    public static Context appContext;
    public static BaseApplication instance;
    public static volatile CoreViewModel appViewModelProvider;
    public volatile DispatchingAndroidInjector<Object> objectFlow;
    public AppModules appModules;
    public SkinPackUpdater scheduler;
    public ResourceHolder resourceHolder;
    public OnlineConfigSource appSettings;
    public SentryConfigurator startupHelper;
    public ThemeController themeManager;
    public OfflineLogger eventTracker;

    public SearchHistoryStore sessionStore;
    public SyncManager syncManager;
    public AndroidAutoHandler eventHandler;
    public DataLoader dataLoader;
    public DependencyGraph dependencyGraph;
    private Tracker defaultTracker;

    /**
     * Returns the application's AppComponent instance, creating it on first use.
     *
     * @return the AppComponent instance
     */
    public static AppComponent getAppGraph() {
        if (appGraph == null) {
            synchronized (BaseApplication.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a graph.
                if (appGraph == null) {
                    // The graph is built from appContext, so appContext must be set before the
                    // first call. onCreate assigns it before getAppGraph.
                    appGraph = DaggerAppComponent.builder().create(getAppContext());
                }
            }
        }
        return appGraph;
    }

    /**
     * Retrieves the application context.
     *
     * @return The application context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the running application. Unlike getAppContext, this stays the application object
     * after onContextUpdated swaps appContext for a locale-wrapped context.
     *
     * @return the application, or null before onCreate
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Retrieves the CoreViewModel for the given application instance, creating it on first use.
     *
     * @param application the application instance
     * @return the CoreViewModel for the application
     */
    public static synchronized CoreViewModel getViewModelProvider(Application application) {
        // The provider is created once per process from the first Application passed in. Later
        // calls ignore their argument and return the cached instance.
        if (appViewModelProvider == null) {
            appViewModelProvider = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(CoreViewModel.class);
        }
        return appViewModelProvider;
    }

    /**
     * Returns the ProfileSyncInjectorContract object from the application's graph.
     *
     * @return The ProfileSyncInjectorContract object.
     */
    public static ProfileSyncInjectorContract getConfig() {
        return getAppGraph().getCacheComponent().getProfileSync();
    }

    /**
     * Retrieves the CrashOverlayController from the configuration.
     *
     * @return The CrashOverlayController from the configuration.
     */
    public static CrashOverlayController getCrashHandler() {
        return getConfig().getCrashController();
    }

    /**
     * Returns the app's analytics tracker, creating it on first use.
     *
     * @return the tracker shared by the activities
     */
    public synchronized Tracker getDefaultTracker() {
        if (defaultTracker == null) {
            defaultTracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return defaultTracker;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return objectFlow;
    }

    @Override
    public Settings2 getSettings() {
        // This and the other provider getters all return the same appModules object, viewed
        // through different interfaces.
        return appModules;
    }

    @Override
    public SettingsSource getSettingsProvider() {
        return appModules;
    }

    @Override
    public StorageProvider getStorageProvider() {
        return appModules;
    }

    @Override
    public ComponentProvider getComponentProvider() {
        return appModules;
    }

    @Override
    public PreferencesSource getPreferencesSource() {
        return appModules;
    }

    public DataStore getStorage() {
        return appModules;
    }

    @Override
    public SessionProvider getSessionProvider() {
        return appModules;
    }

    @Override
    public AppModules getAppModules() {
        return appModules;
    }

    /**
     * Retrieves the credential store for the application.
     *
     * @return the credential store
     */
    @Override
    public CredentialStore provideCredentialStore() {
        return getAppGraph().getSettings().getCredentialStore();
    }

    /**
     * Retrieves the NetworkConfig.Builder instance from the application's component graph.
     *
     * @return The NetworkConfig.Builder instance from the application's component graph.
     */
    @Override
    public NetworkConfig.Builder getNetworkConfig() {
        return getAppGraph().getCacheComponent().getNetworkConfig();
    }

    /**
     * Retrieves the SpoofUi instance from the application's component graph.
     *
     * @return The SpoofUi instance from the application's component graph.
     */
    @Override
    public SpoofUi getSpoofUi() {
        return getAppGraph().getCacheComponent().getSpoofUi();
    }

    /**
     * What the report sheet takes from the application: the report limit and the app theme.
     */
    @Override
    public DomainDependencies getSource() {
        return getAppGraph().getDomainDependencies();
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /**
     * Sets the active state of the application.
     *
     * @param active true if the application is active, false otherwise.
     */
    public final void setAppActive(boolean active) {
        ((AppActivityTracker) getComponentProvider().getStore().getLifecycleTracker().get()).setActive(active);
    }

    /**
     * Applies the night mode flag of the provided configuration to the theme.
     *
     * @param configuration the configuration object containing the UI mode information
     */
    public final void applyUiMode(Configuration configuration) {
        // The mask isolates the night bits of uiMode. Only UI_MODE_NIGHT_YES selects dark;
        // NIGHT_NO and NIGHT_UNDEFINED both select light.
        boolean darkMode = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        themeManager.setDarkTheme(darkMode);
    }

    /**
     * Re-applies the locale to the application context.
     */
    public void refreshContext() {
        onContextUpdated(LocaleSettings.applyLocale(appContext));
    }

    /**
     * Handles the update of the context for the application.
     *
     * @param context The new context to be used for the application.
     */
    public final void onContextUpdated(Context context) {
        // The event is logged through the current eventTracker before the graph is replaced.
        trackAppEvent(AppLifecycleEvent.CONTEXT_UPDATED);
        appContext = context;
        // The graph is rebuilt only if one already exists. Otherwise the next getAppGraph call
        // builds it from the new appContext.
        if (appGraph != null) {
            // The old holder is released first, and inject then overwrites this object's injected
            // fields with objects from the new graph. UI mode is reapplied so the new themeManager
            // starts in the right state.
            resourceHolder.release();
            appGraph = DaggerAppComponent.builder().create(context);
            appGraph.inject(this);
            applyUiMode(context.getResources().getConfiguration());
        }
    }

    /**
     * Tracks the given AppLifecycleEvent.
     *
     * @param event The AppLifecycleEvent to be tracked.
     */
    public final void trackAppEvent(AppLifecycleEvent event) {
        eventTracker.log(event.getName(), event.getParams());
    }

    /**
     * Opens the application's shared preference files.
     */
    public final void initPreferences() {
        // The returned preferences are discarded; the calls only
        // open the three files.
        getSharedPreferences(PrefsName.BELROTRO.getName(), Context.MODE_PRIVATE);
        getSharedPreferences(PrefsName.LOCALE.getName(), Context.MODE_PRIVATE);
        getSharedPreferences(PrefsName.SETTING3.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Initializes the session-related functionality.
     */
    public final void initSessionTracking() {
        TaskWatcher.watch(NetworkUtils::isOffline, () -> LoginManager.getInstance().isSessionActive(), this.getSettings());
    }

    /**
     * Initializes the map configuration for the application.
     */
    public final void initMapConfig() {
        boolean isAppAlive = ((DriverModePrefs) this.getComponentProvider().getStore().getPreferences().get()).isVisible();
        boolean isTraceEnabled = false;
        String[] abis = Build.SUPPORTED_ABIS;
        // Build.SUPPORTED_ABIS is ordered by preference, so only the primary ABI is tested. The
        // "x86" prefix matches both x86 and x86_64.
        boolean isX86 = abis[0].startsWith("x86");
        String path = this.getFilesDir().toString();

        EngineConfig.builder()
            .withSettings(this.getSettingsProvider())
            .withDataStore(this.getStorage())
            .withEnabled(isAppAlive)
            .withLogging(isTraceEnabled)
            .withX86(isX86)
            .withFilesDir(path)
            .withTimeout(45)
            .withOffline(NetworkUtils.isOffline(this));
    }

    /**
     * Routes uncaught errors of the error plugins to the logger.
     */
    public final void initLogging() {
        RxJavaPlugins.setErrorHandler(Logger::logException);
    }

    /**
     * Resets the profile router, info box navigator, and location services flags.
     */
    public final void resetFlags() {
        ProfileRouter.enabled = false;
        InfoboxNavigator.enabled = false;
        LocationServices.enabled = false;
    }

    /**
     * Installs a crash handler if the crash handler is enabled.
     */
    public final void installCrashHandler() {

        // With the crash controller disabled, the default uncaught exception handler is left as it
        // is.
        if (!getCrashHandler().isEnabled()) return;

        final CrashHandler handler = new CrashHandler(this);
        // This replaces any default handler already installed for the process.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * Initializes the application context module.
     */
    public final void initDialogs() {
        AppInitListener listener = new AppInitListener(this);
        AppContext.init(
                this.getAppContext(),
                this.getSettings(),
                this.getString(StringIds.primaryLabel),
                String.valueOf(70813),
                LocaleSettings.getLanguage(),
                ( data ) -> {
                    NotificationHelper.scheduleFromBundle(this, data);
                },
                NetworkUtils.isOffline(this),
                listener,
                this.getAppContext().getString(StringIds.secondaryLabel)
        );
    }

    /**
     * Initializes the location services with the application context and settings.
     */
    public final void initLocationServices() {
        LocationServices.initialize(appContext, this.getSettings());
    }

    /**
     * Starts the photo flow for the application.
     */
    public void startPhotoFlow() {
        initPhotoFlow();
    }

    /**
     * Starts the location services for the application.
     *
     * @see BaseApplication#initLocationServices()
     */
    public void startLocationServices() {
        initLocationServices();
    }

    /**
     * Initializes the photo flow for the application.
     */
    public final void initPhotoFlow() {

        ProfileRouter.route(
                this.getAppContext(),
                (userId, viewer) -> {
                    // The profile screen opens only when the language is "fa". For any other
                    // language the callback does nothing.
                    if (LocaleSettings.getLanguage().equals("fa")) {
                        ProfileActivity.startWithPlayerId(this.getAppContext(), userId, resolveViewerType(viewer), Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                },
                this::openReviews,
                new SimpleHandler(),
                (context, source) -> {
                    // The offline check comes first, so an offline user sees the offline message
                    // rather than a login prompt. Only online users without an active session get
                    // the login dialog.
                    if (NetworkUtils.isOffline(context)) {
                        NetworkUtils.showNoConnection(context);
                    } else if (LoginManager.getInstance().isSessionActive()) {
                            Intent addPhotoIntent = (new AddPhotoActivity.LaunchIntentBuilder((Activity) context)).setSource(source).build();
                            // Android requires FLAG_ACTIVITY_NEW_TASK when
                            // an activity is started from a non-activity context such as this
                            // application.
                            addPhotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.startActivity(addPhotoIntent);
                    } else {
                        LoginRequiredDialog.showLoginDialog((Activity) context);
                    }
                },
                reviewId -> {
                    Intent likersIntent = (new LikersActivity.Builder(getAppContext())).withEntity(new TypedParcelable("PHOTO", reviewId)).getIntent2();
                    likersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getAppContext().startActivity(likersIntent);

                },
                () -> NetworkUtils.isOffline(this.getAppContext())
        );

    }

    /**
     * Resolves the viewer type based on the given string input.
     *
     * @param it The string input representing the viewer type.
     * @return The resolved viewer type.
     */
    public final String resolveViewerType(String it) {
        // Every value other than "explore_experience" maps to "photo_viewer". A null argument
        // throws NullPointerException, because a switch on a null String does.
        switch (it) {
            case "explore_experience":
                return "explore_experience";
            default:
                return "photo_viewer";
        }
    }

    /**
     * Opens the reviews for the given review reference.
     *
     * @param reference The review reference to open the reviews for.
     */
    public final void openReviews(ReviewRef reference) {
        Intent reviewsIntent = (new ReviewActivity.IntentBuilder(getAppContext()))
                .setReviewItem(ReviewMapper.fromReviewRef(reference))
                .setDarkMode(false)
                .setOpenKeyboard(false)
                .setDeletable(false)
                .setOrigin("profile-reviews-tab")
                .build();
        // FLAG_ACTIVITY_NEW_TASK, required because appContext is not an activity.
        reviewsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(reviewsIntent);
    }

    /**
     * Fetches the online config with the device's push token and id, off the main thread (on the
     * pool, so a slow answer holds up no serial AsyncTask). Until it answers, its readers see the
     * config the last fetch cached (or the empty one); a failed fetch keeps that one.
     */
    public final void updateOnlineConfig() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                getAppGraph().getOnlineConfigRepository().refresh(
                        PreferencesManager.getInstance(this).getNotificationId(),
                        DeviceUtils.getCachedAndroidId(this),
                        70813);
            } catch (Exception e) {
                Logger.logException(e);
            }
        });
    }

    /**
     * Starts the synchronization process.
     */
    public final void startSync() {
        // syncManager.start is run through the main-thread executor rather than called directly.
        ContextCompat.getMainExecutor(this).execute(() -> {
            syncManager.start();
        });
    }

    /**
     * Initializes the event handler for the application.
     */
    public final void initEventHandler() {
        AsyncTask.execute(() -> {
            // eventHandler is assigned on a background task. Until that task finishes,
            // onMessageEvent sees null and drops the event.
            this.eventHandler = new AndroidAutoHandler(this);
        });
    }

    /**
     * Loads the DataLoader's data on a background thread.
     */
    public final void initDataLoader() {
        AsyncTask.execute(() -> {
            // loadData runs on AsyncTask's executor, off the thread that runs onCreate.
            this.dataLoader.loadData();
        });
    }

    /**
     * Initializes the error reporting mechanism for the application.
     * This method sets up the error reporting callback and configures the error reporter.
     */
    public final void initErrorReporting() {
        ErrorCallback callback = (message, throwable) -> {
            // Errors are forwarded only once Firebase is initialized (StartupHelper); before that
            // they are dropped.
            if (!StartupHelper.hasPendingTasks(appContext)) return;

            FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
            if (throwable != null) {
                logger.recordException(throwable);
            } else {
                // With no throwable, the message is wrapped in a new Exception. A null or empty
                // message becomes "empty error message", so the report never has a blank text.
                String safeMessage = TextUtils.isEmpty(message) ? "empty error message" : message;
                logger.recordException(new Exception(safeMessage));
            }
        };

        ErrorReporter reporter = new ErrorReporter();
        reporter.setCallback(callback);
        Timber.plant(reporter);
    }

    /**
     * Initializes notifications for the application.
     */
    public final void initNotifications() {
        WorkScheduler.start(
                this.getSettings(),
                result -> {
                },
                this.getComponentProvider(),
                () -> this.getSettingsProvider().getStore().getValue()
        );
    }

    /**
     * Initialize the navigation for the application.
     */
    public final void initNavigation() {
        AppHost.initialize(
                this,
                this.getSettings(),
                new NoOpHandler(),
                (activity, source, activityResultLauncher, openSource) -> activityResultLauncher.launch(
                        (new AddPhotoActivity.LaunchIntentBuilder(activity))
                                .setSource(source)
                                .setOpenSource(openSource)
                                .build()),
                (activity, source, activityResultLauncher) -> activityResultLauncher.launch(
                        (new AddCommentActivity.Builder(activity))
                                .withSource(source)
                                .build()),
                (activity, lat, lng, poiHashId, poiName) -> {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("show_infobox", true);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("poi_hash_id", poiHashId);
                    intent.putExtra("poi_name", poiName);
                    intent.putExtra("category_type", "poi");
                    intent.putExtra("infobox_hub_uri", "/i");
                    activity.startActivity(intent);
                },
                (item, openKeyboard, activityResultLauncher) -> activityResultLauncher.launch(
                        (new ReviewActivity.IntentBuilder(getAppContext()))
                                .setReviewItem(ReviewMapper.fromSpotlight(item))
                                .setDarkMode(false)
                                .setOpenKeyboard(openKeyboard)
                                .setOrigin("profile-reviews-tab")
                                .build()),
                (parentId, openKeyboard) -> {
                    Intent intent = (new RepliesActivity.IntentBuilder(appContext, "profile-reviews-tab"))
                            .setCommentUuid(parentId)
                            .setOpenKeyboard(openKeyboard)
                            .build();
                    // FLAG_ACTIVITY_NEW_TASK, required because appContext is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                },
                (reviewId, reviewType) -> {
                    // A reviewType of 1 means "PHOTO", and every other value means "COMMENT".
                    String entityType = (reviewType == 1) ? "PHOTO" : "COMMENT";
                    Intent intent = (new LikersActivity.Builder(getAppContext())).withEntity(new TypedParcelable(entityType, reviewId)).getIntent2();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getAppContext().startActivity(intent);
                },
                NetworkUtils::isOffline
        );
        // Explore's clients share the app's client; its screens open the others through the
        // openers initPhotoFlow hands to ProfileRouter.
        Retrofit retrofit = getSettings().network().serviceLocator().get();
        Explore.init(this, (OkHttpClient) retrofit.callFactory(), NetworkModule.BASE_URL(), NetworkModule.LOG_BASE_URL(),
                org.zenvevex.map.android.view.wrapper.MapView.BASEPROJECTION, DeviceUtils.getAndroidId(), false, new Explore.AnonymousInterface() {
                    @Override
                    public boolean isAnonymousUser() {
                        return !LoginManager.getInstance().isSessionActive();
                    }

                    @Override
                    public boolean isAnonymousUser(Context context) {
                        return isAnonymousUser();
                    }
                }, new ExploreEventLogger(this));
        Explore.addCommentActivityOpener = (activity, source) -> activity.startActivity(
                (new AddCommentActivity.Builder(activity)).withSource(source).build());
    }

    /**
     * Initializes the point of interest selection.
     */
    public final void initPoiSelection() {
        PlacesNavigator.open(
                appContext,
                getSettingsProvider(),
                getSettings(),
                NetworkUtils.isOffline(this),
                "org.zenvevex.belrotro.traffic.tehran.navigator",
                LocaleSettings::applyLocale,
                new PlacesNavigator.Callback() {
                    @Override
                    public void onPlaceSelected(Activity activity, ActivityResultLauncher<Intent> launcher, String name, String hash, Double lat, Double lon) {
                        Intent intent = AddPointActivity.createIntent(activity, name, hash, new Coordinate4326(lat, lon), 17.5f, 0f, "Gamification/add_photo");
                        launcher.launch(intent);

                    }

                    @Override
                    public void onPlaceChosen(Activity activity, String name, String hash, Double lat, Double lon) {
                        AddPointActivity.launch(activity, name, hash, new Coordinate4326(lat, lon), 17.5f, 0f, "Gamification/add_photo");
                    }
                },
                () -> LoginManager.getInstance().isSessionActive(),
                new DefaultSearchCallbacks(),
                activity -> {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                },
                (context, user) -> ProfileActivity.startWithPlayerId(context, user, "likers_item"),
                (context, launcher, requestCode) -> {

                    int request_code = requestCode;
                    Intent intent = new Intent(context, LocationSelectionActivity.class);

                    // A requestCode of 2531 selects "ADD_PHOTO_SELECTION_POI", and every other
                    // code selects "ADD_COMMENT_SELECTION_POI".
                    String method = request_code == 2531 ? "ADD_PHOTO_SELECTION_POI" : "ADD_COMMENT_SELECTION_POI";
                    intent.putExtra("SELECTION_METHOD", method);
                    launcher.launch(intent);

                }
        );
    }

    /**
     * Initializes the application's deep links.
     */
    public final void initDeepLinks() {
        InfoboxNavigator.setup(
                appContext,
                getSettingsProvider(),
                this.getSettings(),
                DeviceUtils.getAndroidId(),
                LocaleSettings.getLanguage(),
                "2!r!*vl[Fy2lnTQR}{;8C1AC+h%Dum-ri;:^x3Uym)D",
                new AppNavigationImpl(),
                new InfoboxRoutingRepository(),
                new LongPressEventReporter(appContext, (ReportStore) getStorageProvider().getCache().getStore().get()),
                new ReportNavigator(),
                this::showShareDialog,
                AddPhotoOpenSource.FROM_DEEP_LINK
        );
    }

    /**
     * Shows the share dialog for the given location.
     *
     * @param context The context passed by the caller.
     * @param fragmentManager The fragment manager to add the dialog to.
     * @param coordinate The coordinate of the location to be shared.
     * @param title The title of the dialog.
     * @param subtitle The subtitle of the dialog.
     * @param deepLink The deep link to be shared.
     * @param zoomLevel The zoom level of the map.
     * @param username The flag passed to the dialog.
     */
    public final void showShareDialog(Context context, FragmentManager fragmentManager, Coordinate4326 coordinate, String title, String subtitle, String deepLink, float zoomLevel, boolean username) {
        ShareLocationDialog shareDialog = ShareLocationDialog.newInstance(username, coordinate, title, subtitle, deepLink, zoomLevel, "infobox_share_item");
        fragmentManager.beginTransaction().add(shareDialog, shareDialog.getClass().getSimpleName()).addToBackStack(shareDialog.getClass().getSimpleName()).commit();
    }

    /**
     * Called when the application's configuration changes.
     *
     * @param newConfig The new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyUiMode(newConfig);
    }

    /**
     * Called when the application is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        initPreferences();

        // appContext must be set before getAppGraph, which builds the graph from it.
        appContext = this;
        instance = this;
        StartupHelper.initialize(this);

        // The guard keeps a repeated onCreate path from registering this subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MapView.registerLicense("a", this);

        // eventTracker, themeManager, startupHelper, scheduler, syncManager, dataLoader and
        // resourceHolder are never assigned in this class. inject must therefore run before any
        // step below that uses them.
        getAppGraph().inject(this);

        trackAppEvent(AppLifecycleEvent.APP_CREATED);
        applyUiMode(getResources().getConfiguration());
        // startupHelper.init is queued on the main-thread executor, not run inline.
        ContextCompat.getMainExecutor(this).execute(() -> {
            startupHelper.init(getAppContext());
        });

        ErrorHandlers.INSTANCE.register(new WebViewErrorReporter());
        // Registers this object as an observer of the process lifecycle, so onStart and onStop
        // track whether the app is in the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        DebugFlags.setEnabled(true);

        initLogging();
        // installCrashHandler reads the crash controller through getConfig, which needs the graph
        // injected above.
        installCrashHandler();
        initDialogs();
        initNotifications();
        initErrorReporting();
        initPoiSelection();
        initMapConfig();
        initDataLoader();
        initNavigation();
        initDeepLinks();
        initSessionTracking();
        // Until this background task assigns eventHandler, incoming MessageEvents other than the
        // reinit type are ignored.
        initEventHandler();
        updateOnlineConfig();
        startSync();

        scheduler.start();
        StorageReporter.reportAsync(this, this.eventTracker);
        initDependencyGraph();
    }

    /**
     * Returns the dependency graph, creating it on first use.
     *
     * @return the dependency graph
     */
    @Override
    public DependencyGraph getDependencyGraph() {
        DependencyGraph graph = this.dependencyGraph;
        if (graph == null) {
            // Double-checked creation locked on this application object. The graph is re-read
            // inside the lock so that only one DependencyGraph is ever stored.
            synchronized (this) {
                graph = this.dependencyGraph;
                if (graph == null) {
                    graph = new DependencyGraph(this);
                    this.dependencyGraph = graph;
                }
            }
        }
        return graph;
    }

    /**
     * Initializes the dependency graph on the scheduler.
     */
    public final void initDependencyGraph() {
        ContextCompat.getMainExecutor(this).execute(() -> {
            // The entry point's initializer runs through the main-thread executor after the rest
            // of onCreate has finished.
            this.getDependencyGraph().getEntryPoint().getInitializer().initialize();
        });
    }

    /**
     * Called when the process comes to the foreground.
     *
     * @param owner The lifecycle owner.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        try {
            // A failure in setAppActive is logged, not thrown, so a lifecycle callback cannot
            // crash the process.
            setAppActive(true);
        }catch (Exception e){
            Logger.logException(e);
        }

    }

    /**
     * Called when the process goes to the background.
     *
     * @param owner The lifecycle owner.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
        try {
            // Same rule as onStart: the exception is logged and the callback returns normally.
            setAppActive(false);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    /**
     * Called when the application is terminated.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();

        trackAppEvent(AppLifecycleEvent.APP_TERMINATED);
        // Release happens only if a graph exists. Clearing it makes the next getAppGraph call
        // build a new one.
        if (appGraph != null) {
            resourceHolder.release();
            appGraph = null;
        }
    }

    /**
     * Called when a MessageEvent is received.
     *
     * @param event The MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {


        // This event type re-runs initialization and queues the locale change request as a
        // ShareEvent. It returns early and is never passed to eventHandler.
        if (event.getCommand() == 0xD7) {
            reinitAll();
            Request request = LocaleWebServiceClient.getLocaleWebService().changeLocale().request();
            WorkScheduler.getInstance().enqueue(this, new ShareEvent(request.method(), request.url().toString(), request.body()));
            return;
        }

        AndroidAutoHandler eventHandler = this.eventHandler;
        // eventHandler is copied to a local first, so the null check and the call see the same
        // reference while the background task may still be assigning it.
        if (eventHandler != null) {
            eventHandler.handleMessageEvent(event);
        }
    }

    /**
     * Reinitializes the components of the BaseApplication.
     */
    public final void reinitAll() {
        // Unlike onCreate, this skips logging, the crash handler, notifications, error reporting,
        // the event handler and sync. It adds resetFlags, photo flow and location services.
        initDialogs();
        initPoiSelection();
        initMapConfig();
        initDataLoader();
        initNavigation();
        // resetFlags clears the ProfileRouter, InfoboxNavigator and LocationServices flags, which
        // initPhotoFlow, initDeepLinks and initLocationServices then set up again. It must
        // therefore come before those three calls.
        resetFlags();
        initPhotoFlow();
        initDeepLinks();
        initLocationServices();
        initSessionTracking();

    }

}
