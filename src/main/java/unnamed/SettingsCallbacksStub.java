/*
 * Binder stub for the ISettingsCallbacks descriptor that unmarshals incoming calls and forwards a
 * location settings result to onLocationSettingsResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SettingsCallbacksStub extends BinderStub implements SettingsCallbacks {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel from, Parcel to, int p) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false, which reports it as
        // not handled.
        if (what == 1) {
            LocationSettingsResult result = (LocationSettingsResult)
                    ParcelUtils.readParcelable(from, LocationSettingsResult.CREATOR);

            ParcelUtils.enforceDataEnd(from);
            onLocationSettingsResult(result);
            return true;
        }
        return false;
    }
}
