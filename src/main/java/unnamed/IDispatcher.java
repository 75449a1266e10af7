/*
 * Binder interface whose single call passes callbacks with a request and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDispatcher extends IInterface {
    void dispatch(m69 callbacks, zd8 request) throws RemoteException;
}
