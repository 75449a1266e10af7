/*
 * Makes synchronous Binder calls on a wrapped IBinder. A caller gets a request Parcel from
 * obtainRequestParcel, already headed by the interface token, and writes its arguments. It then
 * passes the Parcel to transactVoid or transactForResult, which send it with flags 0 and rethrow,
 * via readException, any exception the remote side wrote. Either method recycles the request
 * Parcel, so the caller must not reuse it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy2
implements IInterface {
    public final String descriptor;
    public final IBinder binder;

    public RemoteBinderProxy2(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public final void transactVoid(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, reply, 0);
            reply.readException();
            return;
        }
        finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    public final Parcel transactForResult(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, reply, 0);
            reply.readException();
            // The caller owns the returned reply and must recycle it after reading.
            return reply;
        }
        catch (RuntimeException runtimeException) {
            reply.recycle();
            throw runtimeException;
        }
        finally {
            parcel.recycle();
        }
    }
}
