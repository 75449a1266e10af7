/*
 * Supplies shared app dependencies from one stateless instance. Some methods build a new object on
 * each call (Gson, MetricsRegistry, Impulse, DefaultCoroutineContextHolder, NetworkStatusAdapter).
 * Others return a singleton or a service read from the Context. provideDatabase and
 * provideRepository both go through provideAppComponent, which reads the dependency graph of the
 * BaseApplication. provideNetworkStateAdapter expects the LoginManager that
 * provideConnectivityChecker returns.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import org.belrotro.impulse.Impulse;
import org.zenvevex.belrotro.core.BaseApplication;

public final class AppModule {

    /**
     * Holds no state, so every caller that shares this instance gets the same behaviour.
     */
    public static final AppModule instance = new AppModule();

    public final Service3 provideNotificationConfig(final Context context) {
        // Builds a config with a single notification channel. The numeric and boolean arguments
        // after the label and description are passed to NotificationChannelSpec unchanged.
        return new Service3.Config.Builder().addChannel(new NotificationChannelSpec(true, "File Download", "Notify file download status", 2, true, true, true, ResourceIds4.fileDownloadIcon)).build(context);
    }

    public final PackageManager providePackageManager(final Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager;
    }

    public final int getNotificationId() {
        // Constant, so every call returns the same id.
        return 70813;
    }

    public final FeatureLogger provideAppState(ConfigStore configStore, FeatureSwitch featureFlags) {
        // Looks the logger up under the pair "sys-3"/"AppState". If a logger is found, it is
        // wrapped with featureFlags in a GatedLogger. If not, an empty logger is returned instead
        // of null.
        FeatureLogger logger = configStore.find("sys-3", "AppState");
        if (logger != null) {
            return new GatedLogger(featureFlags, logger);
        }
        return FeatureLogger.Companion.empty();
    }

    public final AnalyticsClient provideAnalytics(Context context) {
        return AnalyticsClient.Companion.from(context);
    }

    public final ContentResolver provideContentResolver(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver;
    }

    public final CoroutineContextHolder provideClock() {
        return new DefaultCoroutineContextHolder();
    }

    public final LayerProvider provideDatabase(Context context) {
        // Needs the same BaseApplication context as provideAppComponent.
        return provideAppComponent(context).layerProvider();
    }

    public final Gson provideGson() {
        return new Gson();
    }

    public final Impulse provideImpulse(Context context) {
        return new Impulse(context);
    }

    public final AppComponent provideAppComponent(Context context) {
        // Casts the application context to BaseApplication. Any other Application class makes this
        // throw ClassCastException.
        return ((BaseApplication) context.getApplicationContext()).getDependencyGraph().appComponent();
    }

    public final TileSources provideRepository(Context context) {
        return provideAppComponent(context).tileSources();
    }

    public final LoginManager provideConnectivityChecker() {
        return LoginManager.getInstance();
    }

    public final MetricsRegistry provideMetrics() {
        return new MetricsRegistry();
    }

    public final NetworkState provideNetworkStateAdapter(LoginManager loginManager) {
        return new NetworkStatusAdapter(loginManager);
    }

    public final WorkScheduler provideConfig() {
        return WorkScheduler.getInstance();
    }

    public final UnreadStateSource provideAppCache(Context context) {
        // Also casts the application context, here to Application.
        return new ApplicationUnreadStateSource((Application) context.getApplicationContext());
    }

    public final Analytics provideLocationProvider(Context context) {
        return Analytics.Companion.getInstance(context);
    }

    public final AnalyticsTracker provideFeatureFlags(Context context) {
        return AnalyticsTracker.getInstance(context);
    }
}
