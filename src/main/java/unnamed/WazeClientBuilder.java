/*
 * Builder whose a method creates a WazeClient from the given context, looper, settings and
 * listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class WazeClientBuilder extends ig0.a {
    @Override
    public final ig0.f a(Context context, Looper looper, ClientSettings2 clientSettings, Object options, ConnectionListener connectionListener, ConnectionFailedListener connectionFailedListener) {
        // The untyped options argument is cast to WazeClientOptions, so a non-null object of
        // another type throws ClassCastException.
        return new WazeClient(context, looper, clientSettings, (WazeClientOptions) options, connectionListener, connectionFailedListener);
    }
}
