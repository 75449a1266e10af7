package unnamed;

import android.content.Context;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteETA;
import org.belrotro.routing.router.base.parser.RouterParser;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the routing server's replies. Failures are thrown by {@link RoutingResponseParser} as
 * routing exceptions; the models parse the body themselves and are marked online.
 */
public class ResponseMapper implements RouterParser {

    @Override
    public RouteDetails parseRoute(Context context, Response<ResponseBody> response) throws Exception {
        return new RoutingResponseParser<RouteDetails>(response).parseResponse((headers, body) -> new RouteDetails(context, body, true));
    }

    @Override
    public RouteETA parseETA(Response<ResponseBody> response) throws Exception {
        return new RoutingResponseParser<RouteETA>(response).parseResponse((headers, body) -> new RouteETA(body, true));
    }

    /**
     * The elevation profile of a route: the reply's res.data, an array of [distance, height]
     * pairs.
     */
    public GestureTrack parseElevation(Response<ResponseBody> response) throws Exception {
        return new RoutingResponseParser<GestureTrack>(response).parseResponse(
                (headers, body) -> new GestureTrack(new JSONObject(body).getJSONObject("res").getJSONArray("data").toString()));
    }
}
