/*
 * Adapts bd1.a callbacks onto a ConnectionListener, passing each call straight through with its
 * argument unchanged.
 */
package unnamed;

import android.os.Bundle;

/**
 * Forwards connection callbacks to a {@link ConnectionListener}.
 */
public final class ConnectionCallbacksAdapter implements bd1.a {
    public final ConnectionListener delegate;

    public ConnectionCallbacksAdapter(ConnectionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.delegate.onConnectionSuspended(i);
    }

    /**
     * The Bundle-carrying callback p is routed to onConnected.
     */
    @Override
    public final void p(Bundle bundle) {
        this.delegate.onConnected(bundle);
    }
}
