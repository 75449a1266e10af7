/*
 * Wraps a location client built from a config and a context. The client is initialized once in the
 * constructor, and each submit pairs a request with it in a new SubmitEx task.
 */
package unnamed;

import android.content.Context;

import com.huawei.location.lite.common.http.SubmitEx;

public class LocationSubmitter {
    public final LocationClient client;

    public LocationSubmitter(Context context, LocationConfig config) {
        this.client = new LocationClientImpl(config, context);
        this.client.initialize();
    }

    public LocationSubmitter(Context context) {
        this(context, new LocationConfig());
    }

    /**
     * Uses the context from AppContextProvider together with a default LocationConfig.
     */
    public LocationSubmitter() {
        this(AppContextProvider.getContext(), new LocationConfig());
    }

    public LocationTask submit(LocationRequest2 request) {
        return new SubmitEx(request, this.client);
    }
}
