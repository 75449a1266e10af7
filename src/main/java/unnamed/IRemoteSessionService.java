/*
 * Binder interface for a remote session service; its version query and its session event call can
 * each throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteSessionService extends IInterface {
    int getVersion() throws RemoteException;
    void onSessionEvent(String eventType, String eventName, Bundle eventParams, long timestamp) throws RemoteException;
}
