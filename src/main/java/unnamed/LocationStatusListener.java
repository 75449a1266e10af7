/*
 * Binder-style callback, since it extends IInterface, that receives a Status with a Location and
 * may throw RemoteException.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface LocationStatusListener extends IInterface {
    void onLocationResult(Status status, Location location) throws RemoteException;
}
