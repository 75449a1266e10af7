package unnamed;

import android.os.RemoteException;

public abstract class RemoteOperation<A extends ApiDefinition.Client, L> {

    public final Router.Callback<L> callback;

    public RemoteOperation(Router.Callback<L> callback) {
        this.callback = callback;
    }

    public Router.Callback<L> getCallback() {
        return callback;
    }

    /**
     * Implementations report their outcome through the completion source; remote call failures
     * surface as RemoteException.
     */
    public abstract void execute(A adapter, CompletionSource<Boolean> completion) throws RemoteException;

}
