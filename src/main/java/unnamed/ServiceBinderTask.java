/*
 * Runnable that finishes setting up a ConnectionState from a service binder. It holds the
 * connection's lock for the whole update, so other code synchronized on it sees either the earlier
 * state or the finished one.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceBinderTask implements Runnable {

  public final ConnectionState connection;
  public final IBinder binder;

  public ServiceBinderTask(ConnectionState cnx, IBinder binder) {
    this.connection = cnx;
    this.binder = binder;
  }

  // Wraps the binder and marks the connection as connected (state 2), or fails it with code 0.
  @Override
  public final void run() {
    ConnectionState connection = this.connection;
    IBinder binder = this.binder;
    synchronized (connection) {
      if (binder != null) {
        try {
          connection.messenger = new MessengerWrapper(binder);
        } catch (RemoteException e) {
          connection.fail(0, e.getMessage());
          // Returns before state is set, so a failed wrap never reaches state 2 or sends pending
          // requests.
          return;
        }
        connection.state = 2;
        // Pending requests go out only after state has become 2, still under the lock.
        connection.sendPendingRequests();
        return;
      }
      connection.fail(0, "Null service connection");
    }
  }
}
