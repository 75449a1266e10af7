/*
 * Holds an IBinder and its interface descriptor, and returns that binder from asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteBinderProxy implements IInterface {
    public final String descriptor;
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public RemoteBinderProxy(IBinder iBinder, String descriptor) {
        super();
        binder = iBinder;
        this.descriptor = descriptor;
    }
}
