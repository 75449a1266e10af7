/*
 * One call on a service object that may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteCall<ServiceT, ReturnT> {
    ReturnT call(ServiceT service) throws RemoteException;
}
