/*
 * A remote task that, when run, tells the owner's bound service that exposure of one ad unit has
 * ended, passing the unit id and this task's timestamp.
 */
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public final class AdExposureTask extends RemoteTask {
    public final String adUnitId;
    public final AccountService owner;

    public AdExposureTask(AccountService service, String str) {
        super(service, true);
        this.owner = service;
        this.adUnitId = str;
    }

    @Override
    public final void run() throws RemoteException {
        // Throws NullPointerException if getService returns null for the owner.
        Preconditions.checkNotNull(AccountService.getService(this.owner)).endAdUnitExposure(this.adUnitId, this.timestamp);
    }
}
