/*
 * Turns incoming binder transactions for the callbacks interface named in the constructor into
 * typed callback calls. dispatchTransaction reads each code's arguments from the request parcel in
 * the order the sender wrote them. It then calls onInitialized, onStatusBundle or
 * onInitializedWithPayload.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GmsCallbacksStub extends GmsStubBase implements GmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes 1 and 3 both start with an int and a binder; code 1 then carries a Bundle, while
        // code 3 carries a PayloadData.
        if (i == 1) {
            int code = parcel.readInt();
            IBinder strongBinder = parcel.readStrongBinder();
            Bundle bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
            ParcelReader.enforceNoDataAvail(parcel);
            onInitialized(code, strongBinder, bundle);
        } else if (i == 2) {
            int code = parcel.readInt();
            Bundle bundle2 = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
            ParcelReader.enforceNoDataAvail(parcel);
            onStatusBundle(code, bundle2);
        } else {
            if (i != 3) {
                // Any code other than 1, 2 or 3 returns false, so the transaction is reported as
                // not handled here.
                return false;
            }
            int code = parcel.readInt();
            IBinder strongBinder2 = parcel.readStrongBinder();
            PayloadData payloadData = (PayloadData) ParcelReader.readTypedObject(parcel, PayloadData.CREATOR);
            ParcelReader.enforceNoDataAvail(parcel);
            onInitializedWithPayload(code, strongBinder2, payloadData);
        }
        // The exception-free reply is written only after the callback has returned.
        parcel2.writeNoException();
        return true;
    }
}
