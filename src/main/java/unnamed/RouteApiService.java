package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class RouteApiService extends BaseRouteService {

    public final RoutingApiBridge apiClient;

    public RouteApiService(RoutingApiBridge apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<Response2> buildRouteCall(Context context, Map<String, String> paramsList) {
        // Times out after 12000 ms, and the subscription is registered through addSubscription.
        // The body passes through ConfigLoader.fetchConfig. The RouteFallback given to O builds a
        // route from the same context and params.
        return RouteApiFactory.from(context).routing().request(paramsList)
                .g0(12000L, TimeUnit.MILLISECONDS)
                .q(this::addSubscription)
                .c0(MainExecutor.scheduler())
                .J(body -> new ConfigLoader().fetchConfig(body))
                .O(new RouteFallback<Response2>() {
                    @Override
                    public Response2 fallback() throws Exception {
                        return new FallbackRouteBuilder().build(context, paramsList);
                    }
                })
                .K(AndroidSchedulers.mainThread());
    }

    public void fetchBicycleRoute(RouteRequest request, ResultCallback4<RouteResult> callback) {
        // Uses the same 12000 ms limit. The returned call is tracked through addCall.
        addCall(apiClient.fetchRoute(request, Location2.BICYCLE, 12000L, callback));
    }

    /**
     * Sends the JSON as the single routeGeometry parameter. The parser result is cast, so any
     * other type fails with ClassCastException.
     */
    public Observable<GestureTrack> fetchRouteGeometry(final Context context,
                                                String geometryJson) {
        Map<String, String> params = new HashMap<>();
        params.put("routeGeometry", geometryJson);
        return RouteApiFactory.from(context).geometry().request(params).g0(12000L, TimeUnit.MILLISECONDS)
                .q(this::addSubscription)
                .c0(MainExecutor.scheduler())
                .J(body -> (GestureTrack) new GeometryResponseParser(context, body).parse())
                .K(AndroidSchedulers.mainThread());
    }
}
