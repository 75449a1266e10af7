/*
 * Base for an IPC request that carries an id, a message code and a Bundle, and whose outcome is
 * settled through a TaskCompletionSource; subclasses define isOneWay and send.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class IpcRequest {
    /**
     * Callers await this source's Task; a request completes once, since a second setResult or
     * setException on the source throws IllegalStateException.
     */
    public final TaskCompletionSource resultSource = new TaskCompletionSource<>();
    public final int requestId;
    public final int messageWhat;
    public final Bundle data;

    public IpcRequest(int requestId, int messageWhat, Bundle data) {
        this.requestId = requestId;
        this.messageWhat = messageWhat;
        this.data = data;
    }

    public final void completeWithError(ResponseException error) {
        // This block runs only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            toString();
            error.toString();
        }
        resultSource.setException(error);
    }

    public final void completeWithResult(Object result) {
        // Level 3 is Log.DEBUG, the same check as in completeWithError.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            toString();
            String.valueOf(result);
        }
        resultSource.setResult(result);
    }

    public abstract boolean isOneWay();

    public abstract void send(Bundle bundle);

    @Override
    public final String toString() {
        // For example, what=2 and id=7 on a two-way request give Request { what=2 id=7
        // oneWay=false}.
        return "Request { what=" + messageWhat + " id=" + requestId + " oneWay=" + isOneWay() + "}";
    }
}
