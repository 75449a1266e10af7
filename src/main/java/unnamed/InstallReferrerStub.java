/*
 * Binder stub for the install-referrer service. asInterface returns the in-process implementation
 * when the binder has one under the service descriptor, and otherwise wraps the binder in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends BaseBinderStub implements InstallReferrerService {
    public static InstallReferrerService asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        return localInterface instanceof InstallReferrerService ? (InstallReferrerService) localInterface : new InstallReferrerProxy(binder);
    }

    protected InstallReferrerStub() {
        super(null);
    }
}
