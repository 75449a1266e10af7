package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import org.belrotro.routing.model.RouteETA;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Router for trips on foot: the ETA call of its routing service, with the same 12 s limit and
 * offline fallback as the car router.
 */
public class PedestrianRouteService extends RouteRequest {
    public final RoutingApiBridge api;

    public PedestrianRouteService(RoutingApiBridge api) {
        this.api = api;
    }

    @Override
    public Observable<RouteETA> buildRouteCall(Context context, Map<String, String> data) {
        return ApiClients.from(context)
                .getPedestrianApi()
                .getPedestrianETA(data)
                .toObservable()
                .timeout(12000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> this.addDisposable(disposable))
                .map((response) -> new ResponseMapper().parseETA(response))
                .onErrorReturn(error -> new FallbackRouteBuilder("pedestrian").getETA(context, data))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
