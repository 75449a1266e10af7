package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one object the application serves under each of its settings, storage, session and
 * component interfaces. Each held object is built on its first get() and then shared.
 */
public final class AppModules implements Settings2, SettingsSource, StorageProvider, ComponentProvider,
        PreferencesSource, DataStore, SessionProvider {
    /** Preference key of the notification setting, in the settings file. */
    public static final String KEY_NOTIFICATIONS = "notifications_enabled";

    private final Stores stores;
    private final Network network;
    private final Cache cache;

    /**
     * @param reportStore builds the report cache
     * @param driverPrefs builds the driver-mode preferences
     */
    public AppModules(Context context, NetworkConfig networkConfig, Provider<ReportStore> reportStore,
                      Provider<DriverModePrefs> driverPrefs) {
        SharedPreferences settings = context.getSharedPreferences(PrefsName.SETTING3.getName(), Context.MODE_PRIVATE);
        this.stores = new Stores(settings, DoubleCheck.lazy(AppActivityTracker::new), DoubleCheck.lazy(driverPrefs));
        Lazy<Retrofit> retrofit = DoubleCheck.lazy(() -> buildRetrofit(networkConfig));
        this.network = () -> retrofit;
        Lazy<ReportStore> reports = DoubleCheck.lazy(reportStore);
        this.cache = () -> reports;
    }

    /**
     * The app server's client: Gson bodies, RxJava 2 and Call results, the timeouts of the config.
     */
    static Retrofit buildRetrofit(NetworkConfig config) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    public Network network() {
        return network;
    }

    @Override
    public Stores getStore() {
        return stores;
    }

    @Override
    public Cache getCache() {
        return cache;
    }

    /**
     * The process-wide state holders and the notification setting, read from the settings file
     * (on by default).
     */
    public static final class Stores implements ComponentProvider.Store, SettingsSource.Store {
        private final SharedPreferences settings;
        private final Lazy<AppActivityTracker> lifecycleTracker;
        private final Lazy<DriverModePrefs> preferences;

        Stores(SharedPreferences settings, Lazy<AppActivityTracker> lifecycleTracker, Lazy<DriverModePrefs> preferences) {
            this.settings = settings;
            this.lifecycleTracker = lifecycleTracker;
            this.preferences = preferences;
        }

        @Override
        public Lazy<AppActivityTracker> getLifecycleTracker() {
            return lifecycleTracker;
        }

        @Override
        public Lazy<DriverModePrefs> getPreferences() {
            return preferences;
        }

        @Override
        public boolean getValue() {
            return settings.getBoolean(KEY_NOTIFICATIONS, true);
        }
    }
}
