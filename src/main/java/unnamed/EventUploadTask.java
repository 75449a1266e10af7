/*
 * Runnable that hands one analytics event to the client's service and passes the service's
 * byte-array reply to a callback. If no service is available or the remote call fails, it logs the
 * problem and the callback receives null.
 */
package unnamed;

import android.os.RemoteException;

public final class EventUploadTask implements Runnable {
    public final AnalyticsEvent event;
    public final String eventName;
    public final BundleReceiver callback;
    public final AnalyticsClient host;

    public EventUploadTask(AnalyticsClient host, AnalyticsEvent event, String eventName, BundleReceiver callback) {
        this.event = event;
        this.eventName = eventName;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void run() {
        byte[] bArr = null;
        try {
            AnalyticsService service = AnalyticsClient.getService(this.host);
            if (service != null) {
                bArr = service.uploadEvent(this.event, this.eventName);
                // Runs only after uploadEvent returns, so a RemoteException from uploadEvent skips
                // it.
                AnalyticsClient.release(this.host);
            } else {
                this.host.logger.getSubLogger().getWarningLogger().logInfo("Discarding data. Failed to send event to service to bundle");
            }

        } catch (RemoteException e) {
            this.host.logger.getSubLogger().getWarningLogger().logWarning("Failed to send event to the service to bundle", e);
        } finally {
            ServiceContext host = this.host;
            BundleReceiver pendingCallback = this.callback;
            // Sits in finally so the result sender gets the callback on every path, with null when
            // nothing came back.
            host.logger.getResultSender().sendResult(pendingCallback, bArr);
        }
    }
}
