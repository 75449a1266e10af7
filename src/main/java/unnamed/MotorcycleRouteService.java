package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import org.belrotro.routing.model.RouteETA;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Router for trips by motorcycle: the ETA call of its routing service, with the same 12 s limit and
 * offline fallback as the car router.
 */
public class MotorcycleRouteService extends RouteRequest {
    public final RoutingApiBridge api;

    public MotorcycleRouteService(RoutingApiBridge api) {
        this.api = api;
    }

    @Override
    public Observable<RouteETA> buildRouteCall(Context context, Map<String, String> data) {
        return ApiClients.from(context)
                .getRouteApi()
                .getMotorcycleETA(data)
                .toObservable()
                .timeout(12000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> this.addDisposable(disposable))
                .map((response) -> new ResponseMapper().parseETA(response))
                .onErrorReturn(error -> new FallbackRouteBuilder("motorcycle").getETA(context, data))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
