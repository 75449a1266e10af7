package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RouteService extends RouteRequest {
    public final RoutingApiBridge api;

    public RouteService(RoutingApiBridge api) {
        this.api = api;
    }

    @Override
    public Observable<RouteData> buildRouteCall(Context context, Map<String, String> data) {
        // This call times out after 12 s, and its disposable is registered so it can be disposed
        // later. Any error is replaced by RouteLoader's result for the same data, and results
        // arrive on the main thread.
        return ApiClients.from(context)
                .routeApi()
                .request(data)
                .timeout(12000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.c())
                .doOnSubscribe((disposable) -> this.addDisposable(disposable))
                .map((response) -> new ResponseMapper().convert(response))
                .onErrorReturn(() -> new RouteLoader().load(context, data))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void enqueueRoute(String endpointId, List<RouteQueryItem> request, ResultCallback4<ItemBatch> callback) {
        // Enqueued calls use the same 12000 ms timeout.
        register(api.fetchItems(endpointId, request, 12000, callback));
    }

    public void enqueueCarRoute(RouteRequestParams car, ResultCallback4<RouteResponse> callback) {
        // Always requests with LocationState.CAR.
        register(api.fetchRoute(car, LocationState.CAR, 12000, callback));
    }

    public Observable<GestureTrack> fetchRouteGeometry(Context context, String routeGeometry) {
        HashMap<String, String> params = new HashMap<>();
        params.put("routeGeometry", routeGeometry);

        // Unlike buildRouteCall, this has no onErrorReturn, so timeouts and parse errors reach the
        // subscriber.
        return ApiClients.from(context)
                .geometryApi()
                .request(params)
                .timeout(12000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.c())
                .doOnSubscribe((disposable) -> this.addDisposable(disposable))
                .map((response) -> (GestureTrack) new GeometryParser(context, response).parse())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
