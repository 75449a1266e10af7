/*
 * Binder interface with one notifyEvent call, which can fail with RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface  RemoteEventCallback extends IInterface {
        void notifyEvent() throws RemoteException;
}
