/*
 * Runs a fixed series of checks against device levels, session, quota and connectivity, and
 * reports each failure through ErrorReporter.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StateValidator {
  public static final Companion companion = new Companion(null);
  public final ErrorReporter errorView;
  public final DeviceInfo deviceInfo;
  public final TimeoutChecker sessionCheck;
  public final QuotaCounter quota;
  public final DistanceThreshold locationState;
  public final ConnectivityChecker connectivity;

  public StateValidator(ErrorReporter errorReporter, QuotaCounter quota, TimeoutChecker sessionCheck, DeviceInfo deviceInfo, ConnectivityChecker connectivity, DistanceThreshold locationState) {
    this.errorView = errorReporter;
    this.quota = quota;
    this.sessionCheck = sessionCheck;
    this.deviceInfo = deviceInfo;
    this.connectivity = connectivity;
    this.locationState = locationState;
  }

  /**
   * Every check runs even after one fails, so each failure is reported. The connectivity check
   * fails only when there is no connection and the distance threshold is not reached, and it then
   * returns false.
   */
  public final boolean validate() {
    boolean valid = true;
    if (!hasMinLevelOne()) {
      this.errorView.showFirstLevelError(this.deviceInfo.getFirstLevel());
      valid = false;
    }

    if (!hasMinLevelTwo()) {
      this.errorView.showSecondLevelError(this.deviceInfo.getSecondLevel());
      valid = false;
    }

    if (this.sessionCheck.isExpired()) {
      this.errorView.showSessionError(this.deviceInfo.getSessionLimit());
      valid = false;
    }

    if (!hasQuotaLeft()) {
      this.errorView.showQuotaError();
      valid = false;
    }

    if (!this.connectivity.isConnected() && !this.locationState.isThresholdReached()) {
      this.errorView.showConnectivityError();
      return false;
    } else {
      return valid;
    }
  }

  public final boolean hasMinLevelOne() {
    // Both level checks accept 3 or more, so a level of 2 fails.
    return this.deviceInfo.getFirstLevel() >= 3;
  }

  public final boolean hasMinLevelTwo() {
    return this.deviceInfo.getSecondLevel() >= 3;
  }

  public final boolean hasQuotaLeft() {
    // The comparison is strict, so used 5 with limit 5 leaves no quota.
    return this.quota.getUsed() < this.quota.getLimit();
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {}
  }
}
