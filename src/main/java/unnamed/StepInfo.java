/*
 * Holds one navigation step: its position, distance to start, street name parts, maneuver, turn
 * index, tunnel flag and lanes. Its identity is a single long id. equals and hashCode both use
 * only uniqueId, so two steps with different content but the same id count as equal, and equal
 * steps hash alike. The mask constructor lets a caller leave the id out and draws one at random.
 * The full constructor stores all twelve values as given.
 */
package unnamed;

import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StepInfo {

    /**
     * This field is not final and alone drives equals and hashCode. Changing it while the step
     * sits in a hash-based set or map leaves the step filed under its old hash.
     */
    public long uniqueId;

    /**
     * Mutable and not part of equality.
     */
    public int index;

    public final int distanceToStart;

    public final String namePrefix;

    public final String nameSuffix;

    public final String streetName;

    public final ManeuverType maneuverType;

    public final TurnModifier modifier;

    /**
     * Boxed and may be null.
     */
    public final Integer turnIndex;

    public final boolean hasTunnel;

    /**
     * Stored as passed, without copying, so later changes to the caller's list show through.
     */
    public final List<Lane> lanes;

    public final int laneThreshold;

    public final int getDistanceToStart() {
        return this.distanceToStart;
    }

    public final boolean hasTunnel() {
        return this.hasTunnel;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getLaneThreshold() {
        return this.laneThreshold;
    }

    public final List<Lane> getLanes() {
        return this.lanes;
    }

    public final ManeuverType getManeuverType() {
        return this.maneuverType;
    }

    public final TurnModifier getModifier() {
        return this.modifier;
    }

    public final String getNamePrefix() {
        return this.namePrefix;
    }

    public final String getNameSuffix() {
        return this.nameSuffix;
    }

    public final Integer getTurnIndex() {
        return this.turnIndex;
    }

    public final long getUniqueId() {
        return this.uniqueId;
    }

    // Uses a random unique id when bit 0 of the mask is set.
    public StepInfo(long uniqueId, int index, int distanceToStart, String namePrefix, String nameSuffix, String streetName, ManeuverType maneuverType, TurnModifier modifier, Integer turnIndex, boolean hasTunnel, List lanes, int laneThreshold, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0 of defaultsMask is checked. The id is then the high 64 bits of a random UUID,
        // some of which the UUID version fixes, so two drawn ids differ with high probability but
        // not certainty.
        this(
                (defaultsMask & 1) != 0 ? UUID.randomUUID().getMostSignificantBits() : uniqueId,
                index,
                distanceToStart,
                namePrefix,
                nameSuffix,
                streetName,
                maneuverType,
                modifier,
                turnIndex,
                hasTunnel,
                lanes,
                laneThreshold
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Compares exact classes, so null or any other class gives false.
            Class otherClass = other != null ? other.getClass() : null;
            if (!Intrinsics.areEqual(StepInfo.class, otherClass)) {
                return false;
            } else {
                // Only ids are compared. A step built with the default id draws a fresh random id,
                // so it equals another step only when it is given the same id explicitly.
                return this.uniqueId == ((StepInfo) other).uniqueId;
            }
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes only uniqueId.
        return Long.hashCode(this.uniqueId);
    }

    @Override
    public String toString() {
        long uniqueId = this.uniqueId;
        int index = this.index;
        int distanceToStart = this.distanceToStart;
        String namePrefix = this.namePrefix;
        String nameSuffix = this.nameSuffix;
        String streetName = this.streetName;
        ManeuverType maneuverType = this.maneuverType;
        TurnModifier modifier = this.modifier;
        Integer turnIndex = this.turnIndex;
        boolean hasTunnel = this.hasTunnel;
        List lanes = this.lanes;
        int laneThreshold = this.laneThreshold;
        // Prints all twelve fields, although equality looks only at the id.
        return "StepInfo(uniqueId=" + uniqueId + ", index=" + index + ", distanceToStart=" + distanceToStart + ", namePrefix=" + namePrefix + ", nameSuffix=" + nameSuffix + ", streetName=" + streetName + ", maneuverType=" + maneuverType + ", modifier=" + modifier + ", turnIndex=" + turnIndex + ", hasTunnel=" + hasTunnel + ", lanes=" + lanes + ", laneThreshold=" + laneThreshold + ')';
    }

    /**
     * The delegating constructor also ends here, passing either the given id or its random
     * default, which is stored as is.
     */
    public StepInfo(long uniqueId, int index, int distanceToStart, String namePrefix, String nameSuffix, String streetName, ManeuverType maneuverType, TurnModifier modifier, Integer turnIndex, boolean hasTunnel, List<Lane> lanes, int laneThreshold) {
        this.uniqueId = uniqueId;
        this.index = index;
        this.distanceToStart = distanceToStart;
        this.namePrefix = namePrefix;
        this.nameSuffix = nameSuffix;
        this.streetName = streetName;
        this.maneuverType = maneuverType;
        this.modifier = modifier;
        this.turnIndex = turnIndex;
        this.hasTunnel = hasTunnel;
        this.lanes = lanes;
        this.laneThreshold = laneThreshold;
    }
}
