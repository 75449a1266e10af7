/*
 * Calls the remote install-referrer service through a binder: getInstallReferrer writes the
 * request bundle into a parcel, sends transaction 1 and reads a bundle back from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy extends RemoteServiceProxy implements InstallReferrerService {
    public InstallReferrerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeBundle(obtainParcel, bundle);
        Parcel transactForResult = transactForResult(1, obtainParcel);
        Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(transactForResult, Bundle.CREATOR);
        // The reply parcel is recycled once the bundle has been read, so it must not be used
        // afterward.
        transactForResult.recycle();
        return bundle2;
    }
}
