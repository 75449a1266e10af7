package unnamed;

import com.google.gson.Gson;

public final class GsonDecoder {
    public final Gson gson;

    public GsonDecoder(Gson gson) {
        this.gson = gson;
    }

    /**
     * For empty input fromJson returns null, and getData() then throws a NullPointerException.
     */
    public final Pair3<RemoteRoute, RouteMapper2> decode(String data) {
        RemoteRoute remoteRoute = gson.fromJson(data, RemoteRoute.class);
        return new Pair3<>(remoteRoute, RouteMapper2.INSTANCE.map(remoteRoute.getData()));
    }
}
