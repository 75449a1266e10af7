/*
 * Status callback that forwards each result to a completion source.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Callback which handles a {@link Status} result code.
 */
public final class StatusCallback2 extends StatusCallbackBase {

    public final CompletionSource callback;

    public StatusCallback2(ApiClient client, CompletionSource callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onResult(Status status) {
        // The status passes unchanged to CompletionHelper together with the stored source.
        CompletionHelper.complete(status, this.callback);
    }
}
