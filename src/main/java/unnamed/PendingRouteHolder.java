package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.core.BaseApplication;
import timber.log.Timber;

/**
 * The instance is built on the first getInstance call, with MapApi taken from the service locator.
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
            ProvidesServiceLocator serviceLocator = (ProvidesServiceLocator) BaseApplication.getAppGraph().getComponent().getServiceLocator().getDependencyProvider().get();
            MapApi repository = serviceLocator.getService(MapApi.class);
            instance = new PendingRouteHolder(repository);
        }
        return instance;
    }

    public boolean isExternalPackage(String packageName) {
        // Null and the app's own navigator package do not count as external.
        return packageName != null && !packageName.equals("org.zenvevex.belrotro.traffic.tehran.navigator");
    }

    /**
     * Does nothing unless a package is pending. The package is cleared only after both the request
     * and the share call return, so if either throws it stays pending.
     */
    public void flushPendingRoute(Context context,Coordinate4326 source, Coordinate4326 destination, double alternativeDistance, int alternativeDuration) {
        if (pendingPackage != null) {
            RouteInfo3 routeInfo = new RouteInfo3(pendingPackage,source,destination,alternativeDistance,alternativeDuration);
            Response share = repository.postShareIntent(routeInfo).execute();
            WorkScheduler.getInstance().share(context,new ShareEvent(share.getShareId(),share.getShareUrl().toString(),share.getShareText()));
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
