/*
 * Parcelable bundle of a name, an optional p0p payload and two flags, written into numbered slots
 * 1 to 4 through yci helpers; qjp serves as CREATOR. One constructor takes the payload directly.
 * The other takes a binder, gets bytes from it through dlp.q(...).f() and fvd.F1, and wraps them
 * in a v2p.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import javax.annotation.Nullable;

public final class ParcelableTokenBundle extends r4 {
    public static final Parcelable.Creator<ParcelableTokenBundle> CREATOR = new qjp();
    public final String name;
    @Nullable
    public final p0p payload;
    public final boolean isCacheable;
    public final boolean isPersistent;

    public ParcelableTokenBundle(String name, @Nullable IBinder payloadBinder, boolean isCacheable, boolean isPersistent) {
        this.name = name;
        v2p obj = null;
        if (payloadBinder != null) {
            try {
                l79 wrapper = dlp.q(payloadBinder).f();
                byte[] bytes = wrapper == null ? null : (byte[]) fvd.F1(wrapper);
                if (bytes != null) {
                    obj = new v2p(bytes);
                }
            } catch (RemoteException unused) {
            }
        }
        this.payload = obj;
        this.isCacheable = isCacheable;
        this.isPersistent = isPersistent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        String str = this.name;
        // The headerPosition from yci.a is passed back to yci.b after the four fields are written,
        // so any new field must be written between these two calls.
        int headerPosition = yci.a(out);
        yci.q(out, 1, str, false);
        p0p payload = this.payload;
        yci.j(out, 2, payload == null ? null : payload, false);
        yci.c(out, 3, this.isCacheable);
        yci.c(out, 4, this.isPersistent);
        yci.b(out, headerPosition);
    }

    public ParcelableTokenBundle(String name, @Nullable p0p payload, boolean isCacheable, boolean isPersistent) {
        this.name = name;
        this.payload = payload;
        this.isCacheable = isCacheable;
        this.isPersistent = isPersistent;
    }
}
