/*
 * A base Binder that registers itself under the given descriptor and sends incoming transactions
 * to handleTransaction after the framework or interface-token check.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the user range go to the base implementation first
        if (code > 16777215) {
            // If the base Binder handles the code, handleTransaction is skipped; otherwise
            // handleTransaction still gets the call.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // A user-range code must carry this object's interface token; enforceInterface rejects
            // a parcel whose token does not match.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    public boolean handleTransaction(int id, Parcel p1, Parcel p2, int flags) throws RemoteException {
        throw null;
    }
}
