/*
 * Base for client-side Binder proxies, holding the remote IBinder and its interface descriptor. A
 * caller gets a Parcel that already carries the descriptor as its interface token, fills it, and
 * passes it with a transaction code to transactAndReadException. That method recycles the request
 * Parcel in every case and rethrows an exception written by the remote side.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    public RemoteInterfaceProxy(IBinder iBinder, String interfaceDescriptor) {
        this.binder = iBinder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transactAndReadException(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.interfaceDescriptor);
        return parcelObtain;
    }
}
