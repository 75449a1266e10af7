/*
 * Runnable that sends default event parameters to a measurement service proxy taken from the
 * owner. If there is no proxy, it logs an error and does nothing more. A config flag chooses
 * between two routes: delegating to owner.sendDefaultParams, or calling the proxy directly and
 * then notifying the owner through onParamsSent.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public final class DefaultParamsUploadTask implements Runnable {
  public final ConditionalFilter callback;
  public final boolean useFallbackEvent;
  public final EventParcel fallbackEvent;
  public final Bundle defaultParams;
  public final MeasurementService owner;

  public DefaultParamsUploadTask(MeasurementService owner, boolean flag, ConditionalFilter callback, boolean useFallbackEvent, EventParcel fallbackEvent, Bundle defaultParams) {
    this.callback = callback;
    this.useFallbackEvent = useFallbackEvent;
    this.fallbackEvent = fallbackEvent;
    this.defaultParams = defaultParams;
    this.owner = owner;
  }

  @Override
  public final void run() {
    MeasurementService service = this.owner;
    ServiceProxy proxy = MeasurementService.getServiceProxy(service);
    if (proxy == null) {
      service.runtime.getLog().error().log("Failed to send default event parameters to service");
      return;
    }
    // The null first argument is passed to isFlagEnabled along with the flag constant.
    boolean sendThroughOwner = service.runtime.getConfig().isFlagEnabled(null, DefaultLists.DEFAULT_PARAMS_FLAG);

    ConditionalFilter filter = this.callback;
    if (sendThroughOwner) {
      Preconditions.checkNotNull(filter);
      // fallbackEvent is passed only when useFallbackEvent is false; otherwise null is passed.
      owner.sendDefaultParams(proxy, !this.useFallbackEvent ? this.fallbackEvent : null, filter);
    } else {

      try {
        // Preconditions.checkNotNull throws NullPointerException for a null callback. The catch
        // below handles only RemoteException, so that exception escapes run.
        Preconditions.checkNotNull(filter);
        proxy.setDefaultEventParameters(this.defaultParams, filter);
        // Runs only when setDefaultEventParameters returned without throwing.
        MeasurementService.onParamsSent(service);
      } catch (RemoteException exception) {
        owner.runtime.getLog().error().log("Failed to send default event parameters to service", exception);
      }

    }
  }
}
