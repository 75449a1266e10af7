/*
 * Base for an operation run against a Google Play services client, tagged with the listener key it
 * belongs to.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RemoteOperation<A extends Api.AnyClient, L> {

    public final ListenerHolder.ListenerKey<L> callback;

    public RemoteOperation(ListenerHolder.ListenerKey<L> callback) {
        this.callback = callback;
    }

    public ListenerHolder.ListenerKey<L> getCallback() {
        return callback;
    }

    /**
     * Subclasses get the client and a completion source for the Boolean result; a RemoteException
     * may propagate to the caller.
     */
    public abstract void execute(A adapter, TaskCompletionSource<Boolean> completion) throws RemoteException;

}
