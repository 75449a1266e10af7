package unnamed;

import android.content.Context;

import org.belrotro.routing.network.api.ApiConnectionHelper;
import org.belrotro.routing.network.api.BicycleRouteServiceApi;
import org.belrotro.routing.network.api.PedestrianRouteServiceApi;
import org.belrotro.routing.network.api.PublicTransportationServiceApi;
import org.belrotro.routing.network.api.RouteElevationServiceApi;
import org.belrotro.routing.network.api.RouteServiceApi;
import org.belrotro.routing.network.api.RouteTrafficColorServiceApi;

import retrofit2.Retrofit;

/**
 * The routing services, created once from the app server's Retrofit client (the one the
 * application hands out through {@link AppHub}).
 */
public final class ApiClients implements ApiConnectionHelper {

    private static volatile ApiClients instance;

    private final PublicTransportationServiceApi publicApi;
    private final RouteServiceApi routeApi;
    private final BicycleRouteServiceApi bicycleApi;
    private final PedestrianRouteServiceApi pedestrianApi;
    private final RouteElevationServiceApi elevationApi;
    private final RouteTrafficColorServiceApi trafficColorApi;

    private ApiClients(Retrofit retrofit) {
        publicApi = retrofit.create(PublicTransportationServiceApi.class);
        routeApi = retrofit.create(RouteServiceApi.class);
        bicycleApi = retrofit.create(BicycleRouteServiceApi.class);
        pedestrianApi = retrofit.create(PedestrianRouteServiceApi.class);
        elevationApi = retrofit.create(RouteElevationServiceApi.class);
        trafficColorApi = retrofit.create(RouteTrafficColorServiceApi.class);
    }

    public static ApiClients from(Context context) {
        if (instance == null) {
            synchronized (ApiClients.class) {
                if (instance == null) {
                    AppHub app = (AppHub) context.getApplicationContext();
                    instance = new ApiClients(app.getSettings().network().serviceLocator().get());
                }
            }
        }
        return instance;
    }

    @Override
    public PublicTransportationServiceApi getPublicApi() {
        return publicApi;
    }

    @Override
    public RouteServiceApi getRouteApi() {
        return routeApi;
    }

    @Override
    public BicycleRouteServiceApi getBicycleApi() {
        return bicycleApi;
    }

    @Override
    public PedestrianRouteServiceApi getPedestrianApi() {
        return pedestrianApi;
    }

    @Override
    public RouteElevationServiceApi getRouteElevationServiceApi() {
        return elevationApi;
    }

    /**
     * The traffic colours of routes; not one of the routers' services.
     */
    public RouteTrafficColorServiceApi getRouteTrafficColorApi() {
        return trafficColorApi;
    }
}
