/*
 * Issues route requests in two styles. Rx observables fetch ETA and route elevation through
 * ApiClients, each with a 12000 ms timeout and its disposable handed to addDisposable. Callback
 * calls pass traffic-color and car route requests to RoutingApiBridge with 12000 and register what
 * it returns.
 */
package unnamed;

import org.belrotro.routing.router.OnResultListener;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import org.belrotro.routing.model.RouteETA;
import org.belrotro.routing.model.RouteNodesRequest;
import org.belrotro.routing.model.TrafficColorResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import vs.RoutesInfo;

public class RouteService extends RouteRequest {
    public final RoutingApiBridge api;

    public RouteService(RoutingApiBridge api) {
        this.api = api;
    }

    @Override
    public Observable<RouteETA> buildRouteCall(Context context, Map<String, String> data) {
        // This call times out after 12 s, and its disposable is registered so it can be disposed
        // later. Any error is replaced by the offline engine's result for the same data, and
        // results arrive on the main thread.
        return ApiClients.from(context)
                .getRouteApi()
                .getCarETA(data)
                .toObservable()
                .timeout(12000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> this.addDisposable(disposable))
                .map((response) -> new ResponseMapper().parseETA(response))
                .onErrorReturn(error -> new FallbackRouteBuilder("auto").getETA(context, data))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void enqueueRoute(String endpointId, List<RouteNodesRequest> request, OnResultListener<TrafficColorResponse> callback) {
        register(api.fetchTrafficColor(endpointId, request, 12000, callback));
    }

    public void enqueueCarRoute(RouteRequestParams car, OnResultListener<RoutesInfo> callback) {
        // The travel mode is fixed to LocationState.CAR.
        register(api.getRoute(car, LocationState.CAR, 12000, callback));
    }

    public Observable<GestureTrack> fetchRouteGeometry(Context context, String routeGeometry) {
        HashMap<String, String> params = new HashMap<>();
        params.put("routeGeometry", routeGeometry);

        // Sends the geometry string under the key "routeGeometry". Unlike the ETA call, no error
        // fallback is set, so timeouts and failures reach the subscriber on the main thread.
        return ApiClients.from(context)
                .getRouteElevationServiceApi()
                .getRouteElevation(params)
                .toObservable()
                .timeout(12000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> this.addDisposable(disposable))
                .map((response) -> new ResponseMapper().parseElevation(response))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
