/*
 * A status call whose failed result is the Status itself. Execution casts the client to
 * ServiceClient and calls its service with the client's options and a StatusResultCallback that
 * wraps this call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusOnlyCallback extends BaseStatusCall {

    public StatusOnlyCallback(ApiClient client) {
        super(client);
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(ApiDefinition.Client client) throws RemoteException {
        ServiceClient serviceClient = (ServiceClient) client;
        ((ServiceInterface) serviceClient.getService()).call(new StatusResultCallback(this), serviceClient.getOptions());
    }
}
