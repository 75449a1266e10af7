/*
 * Holds the outcome of a route fetch: a success flag, the route response and an optional
 * exception, with value equality over all three. Any field except the flag may be null, and
 * nothing ties the flag to which of the other two is set.
 */
package unnamed;

import vs.RouteResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FetchRouteResult {

    public final boolean isSuccess;
    public final RouteResponse routeInfo;
    public final Exception exception;

    public FetchRouteResult(boolean isSuccess, RouteResponse routeInfo, Exception exception) {
        this.isSuccess = isSuccess;
        this.routeInfo = routeInfo;
        this.exception = exception;
    }

    /**
     * Bit 4 in mask marks the exception as defaulted, so the passed value is ignored and null is
     * stored. For example, mask 4 gives exception null, and mask 0 keeps the argument.
     */
    public FetchRouteResult(boolean isSuccess, RouteResponse routeInfo, Exception exception, int mask, DefaultConstructorMarker marker) {
        this(isSuccess, routeInfo, (mask & 4) != 0 ? null : exception);
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final RouteResponse getRouteInfo() {
        return this.routeInfo;
    }

    public final Exception getException() {
        return this.exception;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FetchRouteResult)) {
            return false;
        }
        FetchRouteResult otherFetchRouteResult = (FetchRouteResult) other;
        if (this.isSuccess != otherFetchRouteResult.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeInfo, otherFetchRouteResult.routeInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exception, otherFetchRouteResult.exception)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the flag, routeInfo and exception hashes in that order with multiplier 31,
        // counting a null routeInfo or exception as 0.
        return (((Boolean.hashCode(this.isSuccess) * 31) + (this.routeInfo == null ? 0 : this.routeInfo.hashCode())) * 31) + (this.exception != null ? this.exception.hashCode() : 0);
    }

    public String toString() {
        return "FetchRouteResult(isSuccess=" + this.isSuccess + ", routeInfo=" + this.routeInfo + ", exception=" + this.exception + ")";
    }
}
