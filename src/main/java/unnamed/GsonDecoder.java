/*
 * Parses a JSON string into a RemoteRoute with the given Gson and returns it paired with
 * RouteMapper2's mapping of that route's data.
 */
package unnamed;

import com.google.gson.Gson;
import kotlin.Pair;

public final class GsonDecoder {
    public final Gson gson;

    public GsonDecoder(Gson gson) {
        this.gson = gson;
    }

    public final Pair<RemoteRoute, RouteMapper2> decode(String data) {
        RemoteRoute remoteRoute = gson.fromJson(data, RemoteRoute.class);
        return new Pair<>(remoteRoute, RouteMapper2.INSTANCE.map(remoteRoute.getData()));
    }
}
