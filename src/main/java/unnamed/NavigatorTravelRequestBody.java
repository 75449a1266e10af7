/*
 * Carries the figures of one navigation trip as a Gson request body: start and current
 * coordinates, a device id, estimated against real duration and distance, the chosen route index
 * and session id, a finish state, and counters for reroutes, accepted alternatives, automatic
 * renavigations and route changes. Every field is private and final with no getters, so values
 * leave the object only through Gson's reflective serialization, toString, equals and hashCode.
 * Gson writes each field under its @SerializedName key, so a field can be renamed without changing
 * the JSON, while editing a key changes what is sent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class NavigatorTravelRequestBody {

    /**
     * The start point is sent as x1 and y1 and the current point as x2 and y2.
     */
    @SerializedName("x1")
    private final int startPosX;

    @SerializedName("y1")
    private final int startPosY;

    @SerializedName("x2")
    private final int currentPosX;

    @SerializedName("y2")
    private final int currentPosY;

    /**
     * The numeric fields are plain ints, so Gson always writes them as JSON numbers and they are
     * never absent or null.
     */
    @SerializedName("deviceId")
    private final int deviceId;

    @SerializedName("estimatedDuration")
    private final int estimatedDuration;

    @SerializedName("realDuration")
    private final int realDuration;

    @SerializedName("travelledDistance")
    private final int travelledDistance;

    @SerializedName("estimatedDistance")
    private final int estimatedDistance;

    @SerializedName("routeIndex")
    private final int routeIndex;

    /**
     * This is the only reference field; unless the Gson instance serializes nulls, a null session
     * id is left out of the JSON.
     */
    @SerializedName("routingSessionId")
    private final String routingSessionId;

    /**
     * Sent under the key finish even though the Java name is finishState.
     */
    @SerializedName("finish")
    private final int finishState;

    /**
     * A short, unlike the other counters, and sent under the singular key totalReroute.
     */
    @SerializedName("totalReroute")
    private final short totalReroutes;

    @SerializedName("acceptedAlters")
    private final int acceptedAlters;

    @SerializedName("autoRenavigates")
    private final int autoRenavigates;

    @SerializedName("routeChanges")
    private final int routeChanges;

    /**
     * Uses the Java field names, not the JSON keys, so a value sent as x1 appears here as
     * startPosX.
     */
    public String toString() {
        return "NavigatorTravelRequestBody(startPosX=" + this.startPosX + ", startPosY=" + this.startPosY + ", " +
                "currentPosX=" + this.currentPosX + ", currentPosY=" + this.currentPosY + ", deviceId=" + this.deviceId + "" +
                ", estimatedDuration=" + this.estimatedDuration + ", realDuration=" + this.realDuration + ", " +
                "travelledDistance=" + this.travelledDistance + ", estimatedDistance=" + this.estimatedDistance + ", " +
                "routeIndex=" + this.routeIndex + ", routingSessionId=" + this.routingSessionId + ", finishState=" + this.finishState + "" +
                ", totalReroutes=" + this.totalReroutes + ", acceptedAlters=" + this.acceptedAlters + ", " +
                "autoRenavigates=" + this.autoRenavigates + ", routeChanges=" + this.routeChanges + ")";
    }

    /**
     * Integer.hashCode and Short.hashCode return the value itself as an int, so each hash below is
     * just the field's value, apart from the session id.
     */
    public int hashCode() {
        int startPosXHash = Integer.hashCode(this.startPosX);
        int startPosYHash = Integer.hashCode(this.startPosY);
        int currentPosXHash = Integer.hashCode(this.currentPosX);
        int currentPosYHash = Integer.hashCode(this.currentPosY);
        int deviceIdHash = Integer.hashCode(this.deviceId);
        int estimatedDurationHash = Integer.hashCode(this.estimatedDuration);
        int realDurationHash = Integer.hashCode(this.realDuration);
        int travelledDistanceHash = Integer.hashCode(this.travelledDistance);
        int estimatedDistanceHash = Integer.hashCode(this.estimatedDistance);
        int routeIndexHash = Integer.hashCode(this.routeIndex);
        // Calls hashCode on routingSessionId directly, so a null session id throws
        // NullPointerException here even though equals accepts it.
        int sessionIdHash = this.routingSessionId.hashCode();
        int finishStateHash = Integer.hashCode(this.finishState);
        int totalReroutesHash = Short.hashCode(this.totalReroutes);
        int acceptedAltersHash = Integer.hashCode(this.acceptedAlters);
        int autoRenavigatesHash = Integer.hashCode(this.autoRenavigates);
        int routeChangesHash = Integer.hashCode(this.routeChanges);
        // Folds the sixteen values in field order with the multiply-by-31 step: startPosX 1 and
        // startPosY 2 give 1 * 31 + 2 = 33, which is multiplied by 31 before currentPosX is added;
        // int overflow wraps.
        return ((((((((((((((startPosXHash * 31 + startPosYHash) * 31 + currentPosXHash) * 31 + currentPosYHash) * 31 + deviceIdHash) * 31 + estimatedDurationHash) * 31 + realDurationHash) * 31 + travelledDistanceHash) * 31 + estimatedDistanceHash) * 31 + routeIndexHash) * 31 + sessionIdHash) * 31 + finishStateHash) * 31 + totalReroutesHash) * 31 + acceptedAltersHash) * 31 + autoRenavigatesHash) * 31 + routeChangesHash;
    }

    /**
     * Compares all sixteen fields in declaration order and returns at the first difference; the
     * session id goes through Intrinsics.areEqual, so two null ids count as equal, and the short
     * counter is compared by value.
     */
    public boolean equals(final Object other) {
        if (this != other) {
            if (!(other instanceof NavigatorTravelRequestBody)) {
                return false;
            } else {
                NavigatorTravelRequestBody that = (NavigatorTravelRequestBody) other;
                if (this.startPosX != that.startPosX) {
                    return false;
                } else if (this.startPosY != that.startPosY) {
                    return false;
                } else if (this.currentPosX != that.currentPosX) {
                    return false;
                } else if (this.currentPosY != that.currentPosY) {
                    return false;
                } else if (this.deviceId != that.deviceId) {
                    return false;
                } else if (this.estimatedDuration != that.estimatedDuration) {
                    return false;
                } else if (this.realDuration != that.realDuration) {
                    return false;
                } else if (this.travelledDistance != that.travelledDistance) {
                    return false;
                } else if (this.estimatedDistance != that.estimatedDistance) {
                    return false;
                } else if (this.routeIndex != that.routeIndex) {
                    return false;
                } else if (!Intrinsics.areEqual(this.routingSessionId, that.routingSessionId)) {
                    return false;
                } else if (this.finishState != that.finishState) {
                    return false;
                } else if (this.totalReroutes != that.totalReroutes) {
                    return false;
                } else if (this.acceptedAlters != that.acceptedAlters) {
                    return false;
                } else if (this.autoRenavigates != that.autoRenavigates) {
                    return false;
                } else {
                    return this.routeChanges == that.routeChanges;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Parameters follow the field order one to one, including the short totalReroutes between
     * finishState and acceptedAlters; nothing is checked or converted.
     */
    public NavigatorTravelRequestBody(int startPosX,
                                      int startPosY,
                                      int currentPosX,
                                      int currentPosY,
                                      int deviceId,
                                      int estimatedDuration,
                                      int realDuration,
                                      int travelledDistance,
                                      int estimatedDistance,
                                      int routeIndex,
                                      final String routingSessionId,
                                      int finishState,
                                      final short totalReroutes,
                                      int acceptedAlters,
                                      int autoRenavigates,
                                      int routeChanges) {

        this.startPosX = startPosX;
        this.startPosY = startPosY;
        this.currentPosX = currentPosX;
        this.currentPosY = currentPosY;
        this.deviceId = deviceId;
        this.estimatedDuration = estimatedDuration;
        this.realDuration = realDuration;
        this.travelledDistance = travelledDistance;
        this.estimatedDistance = estimatedDistance;
        this.routeIndex = routeIndex;
        this.routingSessionId = routingSessionId;
        this.finishState = finishState;
        this.totalReroutes = totalReroutes;
        this.acceptedAlters = acceptedAlters;
        this.autoRenavigates = autoRenavigates;
        this.routeChanges = routeChanges;
    }

}
