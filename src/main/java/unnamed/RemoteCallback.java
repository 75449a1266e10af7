/*
 * Binder interface with start and stop callbacks, each able to throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
  void onStart() throws RemoteException;

  void onStop() throws RemoteException;
}
