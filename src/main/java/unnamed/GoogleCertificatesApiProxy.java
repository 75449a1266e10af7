/*
 * Client-side binder proxy for a certificates service. Each call takes a request parcel from
 * newRequestParcel, writes its arguments with ParcelUtils, sends it with transact under a fixed
 * code and reads the reply. The reply parcel is recycled before the method returns. The codes are
 * 5 for verifyCertificate, 6 for queryCertificate, 7 for checkAvailability and 8 for
 * queryCertificateInfo.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleCertificatesApiProxy extends RemoteInterfaceProxy implements GoogleCertificatesApi {
    @Override
    public final CertificateResult queryCertificate(CallerParams params) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeParcelable(parcel, params);
        // Code 6 must match the code the remote side dispatches to for this query.
        Parcel response = transact(6, parcel);
        // The result is read through CertificateResult.CREATOR before the reply is recycled,
        // because a recycled parcel can no longer be read.
        CertificateResult result = (CertificateResult) ParcelUtils.readParcelable(response, CertificateResult.CREATOR);
        response.recycle();
        return result;
    }

    @Override
    public final CertificateResult queryCertificateInfo(CallerParams params) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeParcelable(parcel, params);
        // Same wire shape as queryCertificate, but sent under code 8.
        Parcel response = transact(8, parcel);
        CertificateResult result = (CertificateResult) ParcelUtils.readParcelable(response, CertificateResult.CREATOR);
        response.recycle();
        return result;
    }

    @Override
    public final boolean checkAvailability() throws RemoteException {
        // No arguments are written; the request carries only what newRequestParcel put in it.
        Parcel response = transact(7, newRequestParcel());
        boolean available = ParcelUtils.readBoolean(response);
        response.recycle();
        return available;
    }

    @Override
    public final boolean verifyCertificate(ParcelableTokenBundle token, ResultCallback callback) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeParcelable(parcel, token);
        // The callback goes in as a strong binder so the remote side can call back into this
        // process.
        ParcelUtils.writeStrongInterface(parcel, callback);
        Parcel response = transact(5, parcel);
        boolean success = ParcelUtils.readBoolean(response);
        response.recycle();
        return success;
    }

    public GoogleCertificatesApiProxy(IBinder binder) {
        // The descriptor string identifies the remote interface and must match the one the service
        // expects.
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
