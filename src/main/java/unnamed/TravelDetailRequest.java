/*
 * Immutable request body serialized with Gson, holding two coordinate pairs, estimated and real
 * durations, a distance, two epoch values, a route index, two strings and a finish code. JSON
 * names differ from the field names for the coordinates (x1, y1, x2, y2) and for finishState
 * (finish). equals, hashCode and toString cover all 13 fields in declaration order, so the type
 * behaves as a value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TravelDetailRequest {
    /**
     * The start pair is sent as x1 and y1, while currentPosX and currentPosY go out as x2 and y2.
     */
    @SerializedName("x1")
    private final int startPosX;
    @SerializedName("y1")
    private final int startPosY;
    @SerializedName("x2")
    private final int currentPosX;
    @SerializedName("y2")
    private final int currentPosY;
    @SerializedName("estimatedDuration")
    private final int estimatedDuration;
    @SerializedName("realDuration")
    private final int realDuration;
    @SerializedName("travelledDistance")
    private final int travelledDistance;
    /**
     * Both epoch fields are longs; hashCode folds each to an int with Long.hashCode, which XORs
     * the high and low 32 bits.
     */
    @SerializedName("startDateTimeEpoch")
    private final long startDateTimeEpoch;
    @SerializedName("endDateTimeEpoch")
    private final long endDateTimeEpoch;
    @SerializedName("routeIndex")
    private final int routeIndex;
    @SerializedName("navigationSequence")
    private final String navigationSequence;
    @SerializedName("routingSessionId")
    private final String routingSessionId;
    /**
     * Sent under the key finish, not finishState.
     */
    @SerializedName("finish")
    private final int finishState;

    public TravelDetailRequest(
            int startPosX,
            int startPosY,
            int currentPosX,
            int currentPosY,
            int estimatedDuration,
            int realDuration,
            int travelledDistance,
            long startDateTimeEpoch,
            long endDateTimeEpoch,
            int routeIndex,
            String navigationSequence,
            String routingSessionId,
            int finishState
    ) {
        // Values are stored exactly as given, with no validation.
        this.startPosX = startPosX;
        this.startPosY = startPosY;
        this.currentPosX = currentPosX;
        this.currentPosY = currentPosY;
        this.estimatedDuration = estimatedDuration;
        this.realDuration = realDuration;
        this.travelledDistance = travelledDistance;
        this.startDateTimeEpoch = startDateTimeEpoch;
        this.endDateTimeEpoch = endDateTimeEpoch;
        this.routeIndex = routeIndex;
        this.navigationSequence = navigationSequence;
        this.routingSessionId = routingSessionId;
        this.finishState = finishState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TravelDetailRequest)) {
            return false;
        }
        TravelDetailRequest request = (TravelDetailRequest) other;
        // Comparisons run in declaration order and stop at the first differing field; primitives
        // are compared directly, and the two strings use Intrinsics.areEqual, which treats two
        // nulls as equal.
        if (this.startPosX != request.startPosX) {
            return false;
        }
        if (this.startPosY != request.startPosY) {
            return false;
        }
        if (this.currentPosX != request.currentPosX) {
            return false;
        }
        if (this.currentPosY != request.currentPosY) {
            return false;
        }
        if (this.estimatedDuration != request.estimatedDuration) {
            return false;
        }
        if (this.realDuration != request.realDuration) {
            return false;
        }
        if (this.travelledDistance != request.travelledDistance) {
            return false;
        }
        if (this.startDateTimeEpoch != request.startDateTimeEpoch) {
            return false;
        }
        if (this.endDateTimeEpoch != request.endDateTimeEpoch) {
            return false;
        }
        if (this.routeIndex != request.routeIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigationSequence, request.navigationSequence)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routingSessionId, request.routingSessionId)) {
            return false;
        }
        return this.finishState == request.finishState;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain: start from startPosX, then for each later field multiply
        // the running value by 31 and add that field's hash, wrapping on int overflow. For
        // example, with startPosX 1 and startPosY 2, the first step gives 1 * 31 + 2 = 33.
        return (((((((((((this.startPosX * 31 + this.startPosY) * 31 + this.currentPosX) * 31 + this.currentPosY) * 31
                + this.estimatedDuration) * 31 + this.realDuration) * 31 + this.travelledDistance) * 31
                + Long.hashCode(this.startDateTimeEpoch)) * 31 + Long.hashCode(this.endDateTimeEpoch)) * 31
                + this.routeIndex) * 31 + this.navigationSequence.hashCode()) * 31 + this.routingSessionId.hashCode()) * 31
                + this.finishState;
    }

    @Override
    public String toString() {
        // The labels startTime and endTime differ from both the field names and the JSON keys.
        return "TravelDetailRequest(startPosX=" + this.startPosX + ", startPosY=" + this.startPosY + ", currentPosX=" + this.currentPosX + ", currentPosY=" + this.currentPosY + ", estimatedDuration=" + this.estimatedDuration + ", realDuration=" + this.realDuration + ", travelledDistance=" + this.travelledDistance + ", startTime=" + this.startDateTimeEpoch + ", endTime=" + this.endDateTimeEpoch + ", routeIndex=" + this.routeIndex + ", navigationSequence=" + this.navigationSequence + ", routingSessionId=" + this.routingSessionId + ", finishState=" + this.finishState + ")";
    }
}
