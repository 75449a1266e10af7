/*
 * Runs a subclass's remote call and routes its failures into the completion source as exceptions.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall3 extends ApiCallBase {
    public final CompletionSource taskCompletionSource;

    public TaskApiCall3(int method, CompletionSource completionSource) {
        super(method);
        this.taskCompletionSource = completionSource;
    }

    public abstract void doExecute(ClientRequest request) throws RemoteException;

    @Override
    public final void failTask(Status status) {
        // Wraps the status in a ResolvableException; fail instead passes its exception through
        // unwrapped.
        taskCompletionSource.setException(new ResolvableException(status));
    }

    /**
     * DeadObjectException is caught before its parent RemoteException so it is rethrown after the
     * task fails; other remote errors become a status and are swallowed, and runtime errors are
     * set as-is.
     */
    @Override
    public final void execute(ClientRequest request) throws DeadObjectException {
        try {
            doExecute(request);
        } catch (DeadObjectException e) {
            failTask(StatusConverter.fromException(e));
            throw e;
        } catch (RemoteException e2) {
            failTask(StatusConverter.fromException(e2));
            return;
        } catch (RuntimeException e3) {
            taskCompletionSource.setException(e3);
        }
    }

    @Override
    public final void fail(Exception exc) {
        taskCompletionSource.setException(exc);
    }
}
