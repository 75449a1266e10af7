/*
 * Implements MeasurementApi by delegating each call to a Logger6 host and the AnalyticsService
 * taken from it. Timing calls pair a timer name with the host clock's current value. Property,
 * event and screen calls go to the service, and event ids come from the host's utilities.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementServiceImpl extends MeasurementApi {
  public final Logger6 host;
  public final AnalyticsService service;

  public MeasurementServiceImpl(Logger6 host) {
    super(null);
    // Checked before the host is dereferenced; Preconditions.checkNotNull throws
    // NullPointerException for null.
    Preconditions.checkNotNull(host);
    this.host = host;
    // Captured once at construction and used by most methods; setUserProperty fetches
    // host.getService() again on each call instead.
    this.service = host.getService();
  }

  @Override
  public final void beginAdUnitTiming(String name) {
    // The timestamp is read from the host clock when the call is made, not passed in by the
    // caller.
    this.host.getTimingTracker().beginTiming(name, this.host.getClock().now());
  }

  @Override
  public final void endAdUnitTiming(String name) {
    this.host.getTimingTracker().endTiming(name, this.host.getClock().now());
  }

  @Override
  public final void setConditionalUserProperty(Bundle conditionUserProperty) {
    service.setConditionalProperty(conditionUserProperty);
  }

  @Override
  public final void setUserProperty(String name, String origin, Bundle values) {
    host.getService().setProperty(name, origin, values);
  }

  @Override
  public final void logEvent(String timestamp, String name, Bundle properties) {
    service.logEvent(timestamp, name, properties);
  }

  @Override
  public final String getAppInstanceId() {
    return this.service.getInstanceId();
  }

  @Override
  public final String getGmpAppId() {
    return this.service.getInstanceId();
  }

  @Override
  public final List getConditionalUserProperties(String ts, String optName) {
    return service.getConditionalProperties(ts, optName);
  }

  @Override
  public final Map getUserProperties(String ts, String optName, boolean includePrivate) {
    return service.getProperties(ts, optName, includePrivate);
  }

  @Override
  public final long generateEventId() {
    return host.getUtils().nextEventId();
  }

  @Override
  public final int getMaxUserProperties(String appId) {
    // checkAppId is called before returning, but the result is always 25 for any appId that gets
    // past that call.
    service.checkAppId(appId);
    return 25;
  }

  @Override
  public final String getCurrentScreenName() {
    return service.getScreenName();
  }

  @Override
  public final String getCurrentScreenClass() {
    return service.getScreenClass();
  }
}
