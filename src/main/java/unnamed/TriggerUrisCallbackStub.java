/*
 * Binder stub that registers under its interface descriptor string and turns incoming transactions
 * into onTriggerUris calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class TriggerUrisCallbackStub extends BinderStub implements TriggerUrisCallback {
    public TriggerUrisCallbackStub() {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 2 is handled. The parcel is read as a TriggerUri list, checked
        // with ParcelHelper.enforceNoDataAvail, and then delivered. Every other code returns
        // false, which marks it as unhandled.
        if (code == 2) {
            ArrayList uris = data.createTypedArrayList(TriggerUri.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onTriggerUris(uris);
            return true;
        }
        return false;
    }
}
