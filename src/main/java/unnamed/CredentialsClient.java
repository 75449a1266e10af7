/*
 * Connects to the remote credentials service through the GmsClient base class, supplying its
 * service descriptor, start action, minimum service version and a binder-to-interface conversion.
 * The options given at construction have their settings overridden with defaults, and are turned
 * into a Bundle each time the base class asks for extra request arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CredentialsClient extends GmsClient {
    public final CredentialsOptions credentialsApi;

    public CredentialsClient(Context context, Looper looper, ClientSettings2 clientSettings, CredentialsOptions apiOptions, BaseException2.ConnectionCallbacks connectionCallbacks, BaseException2.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 68, clientSettings, connectionCallbacks, onConnectionFailedListener);

        // A null apiOptions falls back to CredentialsOptions.DEFAULT, and any settings the given
        // options carried are then overridden through setSettings with
        // CredentialsSettings.defaults().
        CredentialsOptionsBuilder builder = new CredentialsOptionsBuilder(apiOptions != null ? apiOptions : CredentialsOptions.DEFAULT);
        builder.setSettings(CredentialsSettings.defaults());
        this.credentialsApi = new CredentialsOptions(builder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface instead of a proxy.
        if (iBinder == null) return null;
        // Uses the same descriptor string as getServiceDescriptor. A binder in this process may
        // hand back its local object, which is returned as is when it is already a
        // CredentialsServiceProxy. Otherwise a new proxy wraps the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        if (queryLocalInterface instanceof CredentialsServiceProxy) {
            return (CredentialsServiceProxy) queryLocalInterface;
        }
        return new CredentialsServiceProxy(iBinder);
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // Built from the options captured at construction, so every service request carries the
        // same settings.
        return this.credentialsApi.toBundle();
    }
}
