/*
 * Binds to a remote auth service over IBinder, passing 16 to the base client along with the
 * settings and callbacks. The constructor fixes the extras Bundle once. B and C supply the
 * interface descriptor and the start action, and p turns the returned binder into an sgo
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthServiceClient extends ai8 {
    public final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, vx2 clientSettings, kx0 connectionOptions, lu3 connectionCallbacks, y5e connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        if (connectionOptions == null) {
            this.extras = new Bundle();
        } else {
            this.extras = connectionOptions.a();
        }
    }

    @Override
    public final String B() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String C() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean P() {
        return true;
    }

    @Override
    public final boolean f() {
        vx2 settings = g0();
        // True only when settings.b() is non-empty and settings.e(jx0.a) returns a non-empty
        // collection. If either is missing, the result is false.
        return (TextUtils.isEmpty(settings.b()) || settings.e(jx0.a).isEmpty()) ? false : true;
    }

    @Override
    public final int k() {
        return 12451000;
    }

    @Override
    public final IInterface p(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder returns its local sgo directly; any other binder is wrapped in a
        // new sgo proxy. A null binder yields null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if (queryLocalInterface instanceof sgo) {
            return (sgo) queryLocalInterface;
        }
        return new sgo(iBinder);
    }

    @Override
    public final Bundle x() {
        return this.extras;
    }
}
