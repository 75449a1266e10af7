/*
 * Task that removes a listener registration, keyed by resultCallback, from a ClientRequest's
 * registration map. doExecute runs the stored callback with the remote callbacks and this task's
 * completion source, then unregisters it. isRegistered and getFeatures only read the map.
 */
package unnamed;

import android.os.RemoteException;

public final class ListenerRegistrationTask extends TaskApiCall3 {
    public final Router.ListenerKey resultCallback;

    public ListenerRegistrationTask(Router.ListenerKey listenerKey, CompletionSource completionSource) {
        super(4, completionSource);
        this.resultCallback = listenerKey;
    }

    @Override
    public final void doExecute(ClientRequest clientRequest) throws RemoteException {
        // remove rather than get, so a second execution for the same key finds nothing and
        // completes with false.
        RegistrationHolder holder = (RegistrationHolder) clientRequest.getRegistrations().remove(this.resultCallback);
        if (holder != null) {
            ServiceApi.RemoteCallbacks callbacks = clientRequest.getCallbacks();
            CompletionSource completionSource = this.taskCompletionSource;
            holder.callback.execute(callbacks, completionSource);
            holder.registration.unregister();
            return;
        }
        // With no entry for the key, the task completes with FALSE instead of failing.
        this.taskCompletionSource.setResult(Boolean.FALSE);
    }

    @Override
    public final boolean isRegistered(ClientRequest clientRequest) {
        RegistrationHolder registrationHolder = (RegistrationHolder) clientRequest.getRegistrations().get(this.resultCallback);
        // Requires both a stored entry and a supported registration.
        return registrationHolder != null && registrationHolder.registration.isSupported();
    }

    @Override
    public final RouteStep2[] getFeatures(ClientRequest clientRequest) {
        RegistrationHolder registrationHolder = (RegistrationHolder) clientRequest.getRegistrations().get(this.resultCallback);
        if (registrationHolder == null) {
            return null;
        }
        return registrationHolder.registration.getFeatures();
    }

    @Override
    public final void notifyPostInit(PendingResultTracker tracker, boolean z) {
    }
}
