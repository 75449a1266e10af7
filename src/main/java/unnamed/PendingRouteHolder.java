package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.core.BaseApplication;

import okhttp3.Request;
import retrofit2.Retrofit;
import timber.log.Timber;

/**
 * The instance is built on the first getInstance call, with MapApi created by the app's Retrofit.
 */
public class PendingRouteHolder {
    public static PendingRouteHolder instance = null;
    public final MapApi repository;
    public String pendingPackage;

    public PendingRouteHolder(MapApi repository) {
        this.repository = repository;
    }

    public static PendingRouteHolder getInstance() {
        if (instance == null) {
            Retrofit serviceLocator = ((AppHub) BaseApplication.getAppContext()).getSettings().network().serviceLocator().get();
            MapApi repository = serviceLocator.create(MapApi.class);
            instance = new PendingRouteHolder(repository);
        }
        return instance;
    }

    public boolean isExternalPackage(String packageName) {
        // Null and the app's own navigator package do not count as external.
        return packageName != null && !packageName.equals("org.zenvevex.belrotro.traffic.tehran.navigator");
    }

    /**
     * Does nothing unless a package is pending. The package is cleared only after the share request
     * is queued, so if that throws it stays pending.
     */
    public void flushPendingRoute(Context context,Coordinate4326 source, Coordinate4326 destination, double alternativeDistance, int alternativeDuration) {
        if (pendingPackage != null) {
            ShareIntentRequest routeInfo = new ShareIntentRequest(pendingPackage,source,destination,alternativeDistance,alternativeDuration);
            // The share-intent call is not run here: its request goes to WorkScheduler, which sends it
            // in the background.
            Request share = repository.postShareIntent(routeInfo).request();
            WorkScheduler.getInstance().enqueue(context, new ShareEvent(share.method(), share.url().toString(), share.body()));
            pendingPackage = null;
        }
    }

    /**
     * Only external packages are stored. Any other name leaves the previous value in place, and
     * exceptions are logged rather than rethrown.
     */
    public void setPendingPackage(String packageName) {
        try {
            if (isExternalPackage(packageName)) {
                this.pendingPackage = packageName;
            }
        }catch (Exception e){
            Timber.e(e);
        }

    }
}
