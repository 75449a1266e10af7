/*
 * A RemoteTask that sends userId, together with the inherited timestamp, to the service's remote
 * object; checkNotNull makes run throw NullPointerException if AccountService.getRemote returns
 * null.
 */
package unnamed;

import android.os.RemoteException;
import com.google.common.base.Preconditions;

public final class SetUserIdTask extends RemoteTask {

    public final AccountService service;
    public final String userId;

    public SetUserIdTask(final AccountService service, final String userId) {
        super(service, true);
        this.userId = userId;
        this.service = service;
    }

    @Override
    public final void run() throws RemoteException {
        Preconditions.checkNotNull(AccountService.getRemote(service)).setUserId(userId, timestamp);
    }
}
