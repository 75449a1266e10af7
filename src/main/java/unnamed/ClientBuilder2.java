/*
 * Builds the service client by passing every argument to a new AuthServiceClient, with the untyped
 * options object cast to ConnectionOptions.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder2 extends ServiceApi.Builder {

    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings2 settings,
                                    Object object, ConnectionListener listener, ConnectionFailedListener failedListener) {
        // If the object is not a ConnectionOptions, this cast throws ClassCastException.
        return new AuthServiceClient(context, looper, settings, (ConnectionOptions) object, listener, failedListener);
    }
}
