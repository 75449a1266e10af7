package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote callback that receives a Bundle.
 */
public interface BundleReceiver extends IInterface{
    /**
     * Receives the result Bundle. Throws RemoteException when the call across processes fails.
     */
    void onBundleResult(Bundle bundle) throws RemoteException;

}
