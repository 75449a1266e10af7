package unnamed;

import android.content.Context;

import java.util.Map;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteETA;
import org.belrotro.routing.router.base.OfflineRoute;

/**
 * Routes on the device with the offline engine when the server can't be had (on this host, its
 * stand-in, which has no route). The engine is given the same query map as the online call and
 * the costing of this router ("auto" for the car, "bicycle", "pedestrian"...). It answers with the
 * data part of a server reply, which the same models read, marked offline: RouteDetails takes it
 * as it is, RouteETA only inside the server's envelope (res.data).
 */
public class FallbackRouteBuilder implements OfflineRoute {

    private final String profile;

    private final OfflineRoutingEngine engine = new NativeOfflineRoutingEngine();

    public FallbackRouteBuilder(String profile) {
        this.profile = profile;
    }

    @Override
    public RouteDetails getRoute(Context context, Map<String, String> data) throws Exception {
        return new RouteDetails(context, engine.computeRoute(data, profile), false);
    }

    @Override
    public RouteETA getETA(Context context, Map<String, String> data) throws Exception {
        String reply = engine.computeRoute(data, profile);
        return new RouteETA("{\"res\":{\"data\":" + reply + "}}", false);
    }
}
