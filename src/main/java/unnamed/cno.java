/*
 * On a(), gets the service through bso.s(i) and vvf.k, then sets user property e to f, with g
 * converted by fvd.G1, overwrite flag h and the inherited field a; a RemoteException is not
 * caught.
 */
package unnamed;

import android.os.RemoteException;

public final class cno extends nqo {
    public final String e;
    public final String f;
    public final bso i;
    public final Object g;
    public final boolean h;

    public cno(bso appMeasurementService, String name, String value, Object obj, boolean overwriteUserProperty) {
        super(appMeasurementService, true);
        this.e = name;
        this.f = value;
        this.g = obj;
        this.h = overwriteUserProperty;
        this.i = appMeasurementService;
    }

    @Override // unnamed.nqo
    public final void a() throws RemoteException {
        vvf.k(bso.s(this.i)).setUserProperty(this.e, this.f, fvd.G1(this.g), this.h, this.a);
    }
}
