/*
 * Looks up conditional user properties for an origin and app id through the measurement service's
 * proxy and passes the result to a callback. run() logs a warning and stops when no proxy is
 * connected. Otherwise it queries with the filter, turns the returned bundles into a list and
 * unbinds the service, and it logs any RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalPropertiesRunnable implements Runnable {

  @Override
  public final void run() {
    List<ConditionalUserProperty> properties = new ArrayList<>();
    try {
      final MeasurementService measurementService = service;
      final ServiceProxy serviceProxy = MeasurementService.getServiceProxy(measurementService);
      if (serviceProxy == null) {
        measurementService.runtime.getLogger().warning().warn(
            "Failed to get conditional properties; not connected to service", origin, appId);
        // The return still runs the finally block, which delivers the empty list.
        return;
      }
      final ConditionalFilter filter = this.filter;
      // A null filter throws NullPointerException, which the catch does not handle; the finally
      // block still sends the empty list before the exception propagates.
      Preconditions.checkNotNull(filter);
      final List<Bundle> list = serviceProxy.getConditionalProperties(origin, appId, filter);
      properties = ResultSender.toList(list);
      MeasurementService.unbind(measurementService);
    } catch (final RemoteException e) {
      service.runtime.getLogger().warning().error(
          "Failed to get conditional properties; remote exception", origin, appId, e);
    } finally {
      // The callback always gets a result, empty when the lookup failed.
      service.runtime.getResultSender().sendResult(callback, properties);
    }

  }

  public final String origin;

  public final ConditionalFilter filter;

  public final MeasurementService service;

  public final BundleReceiver callback;

  public final String appId;

  public ConditionalPropertiesRunnable(final MeasurementService service, final String origin,
                                       final String appId, final ConditionalFilter filter,
                                       final BundleReceiver callback) {
    this.origin = origin;
    this.appId = appId;
    this.filter = filter;
    this.callback = callback;
    this.service = service;
  }
}
