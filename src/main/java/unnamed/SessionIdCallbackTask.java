/*
 * Replies to the callback with the stored session id. Null is sent instead when analytics storage
 * consent is not granted, when the session has timed out at the clock's current time, or when the
 * stored id is 0. A RemoteException from the null reply is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Returns session ID to callback.
 */
public final class SessionIdCallbackTask implements Runnable {
  public final BundleReceiver callback;
  public final MeasurementService service;

  public SessionIdCallbackTask(MeasurementService service, BundleReceiver resultCallback) {
    this.callback = resultCallback;
    this.service = service;
  }

  @Override
  public final void run() {
    MeasurementComponent component = this.service;
    MeasurementRuntime runtime = component.runtime.getComponent().runtime;
    Long sessionId;
    if (!runtime.getPreferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
      runtime.getLogger().debug()
              .log("Analytics storage consent denied; will not get session id");
      sessionId = null;
    } else if (runtime.getPreferences()
        .hasSessionTimedOut(runtime.getClock().now())
        || runtime.getPreferences().sessionId.get() == 0) {
      sessionId = null;
    } else {
      sessionId = runtime.getPreferences().sessionId.get();
    }
    if (sessionId != null) {
      // Only the null reply is wrapped in the try; this path handles no exceptions here.
      component.runtime.getUtils()
          .sendLongResult(callback, sessionId);
    } else {
      try {
        callback.onBundleResult(null);
      } catch (RemoteException e) {
          service.runtime.getLogger().error().log(
                  "getSessionId failed with exception", e);
      }
    }
  }
}
