package unnamed;

import org.belrotro.routing.router.OnResultListener;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import org.belrotro.routing.model.RouteETA;
import io.reactivex.schedulers.Schedulers;
import vs.RoutesInfo;

public class RouteApiService extends RouteRequest {

    public final RoutingApiBridge apiClient;

    public RouteApiService(RoutingApiBridge apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<RouteETA> buildRouteCall(Context context, Map<String, String> paramsList) {
        // Times out after 12000 ms, and the subscription is registered through addDisposable.
        // The reply is read by ResponseMapper. On an error, the offline engine gives the ETA from
        // the same context and params.
        return ApiClients.from(context).getBicycleApi().getBicycleETA(paramsList).toObservable()
                .timeout(12000L, TimeUnit.MILLISECONDS)
                .doOnSubscribe(this::addDisposable)
                .subscribeOn(Schedulers.io())
                .map(body -> new ResponseMapper().parseETA(body))
                .onErrorReturn(error -> new FallbackRouteBuilder("bicycle").getETA(context, paramsList))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void fetchBicycleRoute(RouteRequestParams request, OnResultListener<RoutesInfo> callback) {
        // Uses the same 12000 ms limit. The returned call is tracked through register.
        register(apiClient.getRoute(request, LocationState.BICYCLE, 12000L, callback));
    }

    /**
     * Sends the JSON as the single routeGeometry parameter and reads back the route's elevation
     * profile.
     */
    public Observable<GestureTrack> fetchRouteGeometry(final Context context,
                                                String geometryJson) {
        Map<String, String> params = new HashMap<>();
        params.put("routeGeometry", geometryJson);
        return ApiClients.from(context).getRouteElevationServiceApi().getRouteElevation(params).toObservable()
                .timeout(12000L, TimeUnit.MILLISECONDS)
                .doOnSubscribe(this::addDisposable)
                .subscribeOn(Schedulers.io())
                .map(body -> new ResponseMapper().parseElevation(body))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
