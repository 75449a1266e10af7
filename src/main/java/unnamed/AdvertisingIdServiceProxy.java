/*
 * Client-side binder proxy for the advertising-ID service. Each call writes the interface token,
 * sends a transaction with a fixed code and reads the reply after checking it for a remote
 * exception. Code 1 returns the ID string and code 2 returns the tracking flag.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxy implements AdvertisingIdInterface {
    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean limitTracking) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The request flag is always sent as true.
        ParcelHelper.writeBoolean(data, true);
        Parcel reply = transactAndReadException(2, data);
        boolean b = ParcelHelper.readBoolean(reply);
        // The reply parcel is recycled only after its value has been read, so that it returns to
        // the pool.
        reply.recycle();
        return b;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
