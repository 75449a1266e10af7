/*
 * Adapts a RemoteCall into an API call whose outcome lands in a CompletionSource. runCall executes
 * the remote call against the request's client. A RemoteException becomes a Status and then an
 * exception through the StatusExceptionConverter, a RuntimeException is set directly, and a
 * DeadObjectException propagates to the caller. Auto-resolve and required features are both read
 * from the same RemoteCall.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class TaskApiCall2 extends ApiCallBase {
    public final RemoteCall remoteCall;
    public final CompletionSource taskCompletionSource;

    public final StatusExceptionConverter exceptionConverter;

    public TaskApiCall2(final int consumerType, final RemoteCall method, final CompletionSource taskCompletionSource, final StatusExceptionConverter exceptionConverter) {
        super(consumerType);
        this.taskCompletionSource = taskCompletionSource;
        this.remoteCall = method;
        // consumerType 2 cannot be combined with a call that auto-resolves missing features. Such
        // a pair is logged, and construction ends with throw null, which raises a
        // NullPointerException before exceptionConverter is assigned.
        if(consumerType == 2 && method.shouldAutoResolveMissingFeatures()) {
            Logger7.error("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
        this.exceptionConverter = exceptionConverter;
    }

    @Override
    public final void onStatusFailure(final Status status) {
        final CompletionSource taskCompletionSource = this.taskCompletionSource;
        taskCompletionSource.setException(this.exceptionConverter.toException(status));
    }

    @Override
    public final void onException(final Exception ex) {
        final CompletionSource taskCompletionSource = this.taskCompletionSource;
        taskCompletionSource.setException(ex);
    }

    @Override
    public final void runCall(final ClientRequest clientRequest) throws DeadObjectException {
        try {
            this.remoteCall.execute(clientRequest.getClient(), this.taskCompletionSource);
        }
          catch (final DeadObjectException ex) {
            throw ex;
        }
          catch (final RemoteException ex) {
            // Other remote failures are turned into a Status and routed through onStatusFailure,
            // so the converter decides which exception the completion source receives.
            this.onStatusFailure(ApiExceptionUtil.toStatus(ex));
        }
          catch (final RuntimeException ex) {
            this.taskCompletionSource.setException(ex);
        }
    }

    @Override
    public final void notifyCompletion(final CompletionTracker tracker, final boolean enabled) {
        // Gives the tracker the completion source, with enabled passed along unchanged.
        tracker.track(this.taskCompletionSource, enabled);
    }

    @Override
    public final boolean requiresAutoResolve(final ClientRequest clientRequest) {
        // This override and getRequiredFeatures ignore their request argument and answer from the
        // remote call alone.
        return this.remoteCall.shouldAutoResolveMissingFeatures();
    }

    @Override
    public final RouteStep2[] getRequiredFeatures(final ClientRequest apiClient) {
        return this.remoteCall.getFeatures();
    }
}
