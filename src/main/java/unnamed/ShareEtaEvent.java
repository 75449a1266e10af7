/*
 * Value object holding an arrival time and a route address, either of which may be null; equals
 * and hashCode compare both fields, and toString prints them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShareEtaEvent {
    public final String arriveTime;
    public final String routeAddress;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this instanceof is an exact type check, and it also rejects null.
        if (!(obj instanceof ShareEtaEvent)) {
            return false;
        }
        ShareEtaEvent shareEtaEvent = (ShareEtaEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two events whose fields are both null
        // compare equal.
        if (!Intrinsics.areEqual(this.arriveTime, shareEtaEvent.arriveTime)) {
            return false;
        }
        return Intrinsics.areEqual(this.routeAddress, shareEtaEvent.routeAddress);
    }

    @Override
    public int hashCode() {
        // A null arriveTime or routeAddress hashes as 0, which agrees
        // with equals.
        return ((this.arriveTime == null ? 0 : this.arriveTime.hashCode()) * 31) + (this.routeAddress == null ? 0 : this.routeAddress.hashCode());
    }

    @Override
    public String toString() {
        return "ShareEtaEvent(arriveTime=" + this.arriveTime + ", routeAddress=" + this.routeAddress + ")";
    }

    public ShareEtaEvent(String arriveTime, String routeAddress) {
        this.arriveTime = arriveTime;
        this.routeAddress = routeAddress;
    }

    public final String getArriveTime() {
        return this.arriveTime;
    }

    public final String getRouteAddress() {
        return this.routeAddress;
    }
}
