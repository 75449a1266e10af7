/*
 * Binder interface that receives location results one at a time, then completion.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteListener extends IInterface {

  void onEvent(LocationResult2 result) throws RemoteException;

  void onComplete() throws RemoteException;
}
