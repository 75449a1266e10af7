/*
 * Handles the outcome of a broker connection attempt. It looks up the pending client request under
 * the connection's key and does nothing if there is none. On success it marks the connection
 * connected, then either starts sign-in or requests the remote service. On failure it passes the
 * result straight to the request.
 */
package unnamed;

public final class BrokerConnectRunnable implements Runnable {
    public final BrokerConnection owner;
    public final yu3 result;

    public BrokerConnectRunnable(BrokerConnection owner, yu3 result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        ClientRequest request = (ClientRequest)ClientManager.getClients(this.owner.manager).get(BrokerConnection.getKey(this.owner));
        if (request == null) {
            return;
        }
        if (this.result.l()) {
            BrokerConnection.setConnected(this.owner, true);
            if (BrokerConnection.getClient(this.owner).requiresSignIn()) {
                BrokerConnection.startSignIn(this.owner);
                return;
            }
            try {
                BrokerConnection.getClient(this.owner).getRemoteService(null, BrokerConnection.getClient(this.owner).getScopes());
            } catch (SecurityException e) {
                // If fetching the service throws a SecurityException, the client is disconnected
                // and the request fails with a new yu3 built from 10 instead of the original
                // result.
                BrokerConnection.getClient(this.owner).disconnect("Failed to get service from broker.");
                request.handleFailure(new yu3(10), null);
            }
        } else {
            request.handleFailure(this.result, null);
        }
    }
}
