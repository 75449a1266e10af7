package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import com.google.gson.Gson;

import component.NavigationComponent;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.core.SystemTime;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel_MembersInjector;
import org.zenvevex.belrotro.onlineconfig.data.OnlineConfigRepository;
import org.zenvevex.belrotro.onlineconfig.data.network.OnlineConfigService;
import org.zenvevex.core.domain.repository.ThemeRepository;

import tempfiles.RemoveTempFilesUseCase;

/**
 * The application graph, written by hand in the shape Dagger gives a component: each shared
 * object is built on first use and then kept for the life of this component. BaseApplication
 * builds a new one when its context changes.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Context context;
    private final Provider<AppModules> appModulesProvider;
    private final Provider<OfflineLogger> offlineLoggerProvider;
    private final Provider<ThemeController> themeControllerProvider;
    private final Provider<CrashOverlayController> crashControllerProvider;
    private final Provider<CredentialStore> credentialStoreProvider;
    private final Provider<SpoofUi> spoofUiProvider;
    private final Provider<OnlineConfigRepository> onlineConfigRepositoryProvider;
    private final Provider<ThemeStore> themeStoreProvider;
    private final DependenciesBridge dependenciesBridge;
    private final Provider<MapLayerPreferences> mapLayerPreferencesProvider;
    private final SystemTime systemTime = new SystemTime() {
        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    };
    private final CacheComponent cacheComponent;
    private final CoreComponent coreComponent;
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
        Provider<ProcessedSyncMessageIdsRepository> processedSyncIdsProvider =
                DoubleCheck.provider(() -> new ProcessedSyncMessageIdsRepository(context));
        Provider<PullMessageRepository> pullMessageRepositoryProvider = DoubleCheck.provider(() ->
                new PullMessageRepository(ServiceFactory.create(PullNotificationApi.class, ServerConfig.getBaseUrl()),
                        processedSyncIdsProvider.get()));
        Provider<SyncMessageProcessor> syncMessageProcessorProvider =
                DoubleCheck.provider(() -> new SyncMessageProcessor(context, processedSyncIdsProvider.get()));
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
        };
        this.mapLayerPreferencesProvider = DoubleCheck.provider(() -> new MapLayerPreferences(settings));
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
        Provider<PreferenceStore> playerSettingsProvider = DoubleCheck.provider(() ->
                new PlayerSettings(settings, (section, key) -> section + "." + key));
        Provider<SpeakerSettingsStore> speakerSettingsProvider = DoubleCheck.provider(() ->
                new SpeakerSettingsStore(settings, (section, key) -> section + "." + key));
        this.settingsComponent = new SettingsComponent() {
            @Override
            public PreferenceStore getPlayerSettings() {
                return playerSettingsProvider.get();
            }

            @Override
            public SpeakerSettingsStore getSpeakerRepository() {
                return speakerSettingsProvider.get();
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
        application.syncManager = new SyncManager(
                new SyncScheduler(context, WorkScheduler.getInstance(), onlineConfigRepositoryProvider.get()));
    }

    /**
     * Injectors of the activities that ask the application for one (those extending
     * BaseInjectActivity), keyed by class name. Such an activity injects no field of its own and
     * gets an injector for its fragments, none of which is bound.
     */
    static Map<String, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
        AndroidInjector.Factory<BaseInjectActivity> factory = created -> activity ->
                activity.injector = DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
        Map<String, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        for (String name : new String[]{
                "org.belrotro.infobox.view.tabs.review.RepliesActivity",
                "org.belrotro.infobox.view.tabs.review.ReviewActivity",
                "org.zenvevex.belrotro.ui.profile.ProfileActivity",
                "org.zenvevex.gamification.addComment.views.activites.AddCommentActivity"}) {
            injectors.put(name, () -> factory);
        }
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
     * Gives the changelog dialog the factory of its list's view model.
     */
    @Override
    public void inject(ChangelogDialog changelogDialog) {
        ChangelogDialogFieldSetters.setUpdate(changelogDialog, new ChangelogViewModelFactory(context));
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
    public RemoteDataSource2 getRemoteDataSource() {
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
    public CacheComponent getCacheComponent() {
        return cacheComponent;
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
