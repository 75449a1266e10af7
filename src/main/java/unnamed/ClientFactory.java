/*
 * Builds a GmsServiceClient for an API whose options must be the None type; casting any other
 * non-null options object throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ConnectionListener connectionListener, ConnectionFailedListener connectionFailedListener) {
        ApiDefinition.Options.None noOptions = (ApiDefinition.Options.None) options;
        return new GmsServiceClient(context, looper, clientConfig, connectionListener, connectionFailedListener);
    }
}
