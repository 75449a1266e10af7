/*
 * Builds the API client for a connection by casting the options object to BasicOptions and
 * creating a ServiceClient. The ServiceClient gets the context, the looper, the settings and both
 * connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory2 extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.ApiClient buildClient(Context context, Looper looper, ClientSettings2 clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        ApiDefinition.Options.BasicOptions options = (ApiDefinition.Options.BasicOptions) obj;
        return new ServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
