/*
 * Takes a Status from the Play services stub and passes it, together with the result object fixed
 * at construction, to TaskCompletion.complete for the stored completion source.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ResultStatusCallback extends StatusCallback.Stub {
    public final Object result;
    public final CompletionSource listener;

    public ResultStatusCallback(Object object, CompletionSource completionsource) {
        super();
        result = object;
        listener = completionsource;
    }

    @Override
    public final void onResult(Status status) {
        TaskCompletion.complete(status, result, listener);
    }
}
