/*
 * Wraps a binder and an interface descriptor in order to send binder transactions. Callers get a
 * request parcel from obtainParcel, which writes the interface token first, fill it, then pass it
 * to one of three transact methods. Each of those methods recycles the request parcel, so the
 * parcel must not be used after the call.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteServiceProxy(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    public final Parcel transactForResult(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call wait for the reply, and readException rethrows any exception
            // the remote side wrote into it.
            this.remote.transact(i, parcel, reply, 0);
            reply.readException();
            // The reply is returned without being recycled, so the caller owns it and must recycle
            // it after reading.
            return reply;
        } catch (RuntimeException e) {
            // After a runtime failure no caller will receive the reply, so it is recycled before
            // the rethrow.
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public final void transactVoid(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            // Nothing is returned, so both parcels are recycled here.
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public final void transactOneWay(int i, Parcel parcel) throws RemoteException {
        try {
            // One-way: no reply parcel and no waiting.
            this.remote.transact(i, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
