/*
 * A result callback whose result is the given Status itself. When executed, it casts the builder
 * to ServiceClient and submits a request wrapping this callback, along with the client's options.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends ResultCallbackBase {

    public StatusResultCallback(BaseException2 request) {
        super(request);
    }

    @Override
    public final ahh getResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(ApiClient.Builder builder) throws RemoteException {
        // The cast requires that the builder is a ServiceClient; any other type throws
        // ClassCastException before anything is submitted.
        ServiceClient client = (ServiceClient)builder;
        ((ServiceInterface) client.getService()).submitRequest(new ResultCallbackImpl(this), client.getOptions());
    }
}
