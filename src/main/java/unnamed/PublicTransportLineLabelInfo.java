/*
 * Immutable value that pairs a map position with the label text shown there. Two instances are
 * equal when both fields match, and toString lists both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PublicTransportLineLabelInfo {
    public final Coordinate4326 position;
    public final String text;

    public PublicTransportLineLabelInfo(Coordinate4326 coordinate4326, String text) {
        this.position = coordinate4326;
        this.text = text;
    }

    public final Coordinate4326 getPosition() {
        return position;
    }

    public final String getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublicTransportLineLabelInfo)) {
            return false;
        }
        PublicTransportLineLabelInfo publicTransportLineLabelInfo = (PublicTransportLineLabelInfo) other;
        // Intrinsics.areEqual compares with null awareness, so two null positions count as equal
        // here.
        if (!Intrinsics.areEqual(this.position, publicTransportLineLabelInfo.position)) {
            return false;
        }
        // Position already matched, so the text alone decides the result.
        if (!Intrinsics.areEqual(this.text, publicTransportLineLabelInfo.text)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes as position * 31 + text; e.g. hashes 2 and 5 give 67. Equal
        // instances therefore hash alike, as equals requires.
        return (this.position.hashCode() * 31) + this.text.hashCode();
    }

    @Override
    public String toString() {
        Coordinate4326 coordinate4326 = this.position;
        String text = this.text;
        return "PublicTransportLineLabelInfo(position=" + coordinate4326 + ", text=" + text + ")";
    }
}
