/*
 * Immutable display data for one route step: an id, street name and distance spans, a maneuver
 * icon resource and a background color. Identity rests on id alone, so two items with the same id
 * but different text, icon or color are equal and hash alike.
 */
package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class StepItem {
    public final long id;
    public final SpannableStringBuilder streetName;
    public final SpannableString distanceToStartText;
    public final int maneuverIconResource;
    public final int backgroundColor;

    public StepItem(long id, SpannableStringBuilder streetName, SpannableString distanceToStartText, int maneuverIconResource, int backgroundColor) {

        this.id = id;
        this.streetName = streetName;
        this.distanceToStartText = distanceToStartText;
        this.maneuverIconResource = maneuverIconResource;
        this.backgroundColor = backgroundColor;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final SpannableString getDistanceToStartText() {
        return this.distanceToStartText;
    }

    public final long getId() {
        return this.id;
    }

    public final int getManeuverIconResource() {
        return this.maneuverIconResource;
    }

    public final SpannableStringBuilder getStreetName() {
        return this.streetName;
    }

    // Items of the same class are equal when their ids match
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact classes. A null other leaves cls null, so the method returns false.
        Class<?> cls = null;
        if (other != null) {
            cls = other.getClass();
        }
        if (!Intrinsics.areEqual(StepItem.class, cls)) {
            return false;
        }
        StepItem stepItem = (StepItem) other;
        return this.id == stepItem.id;
    }

    public int hashCode() {
        // Folds the high and low halves of the long together by XOR. Id 5 gives 5, and id 1L << 32
        // gives 1.
        return Long.hashCode(this.id);
    }

    public String toString() {
        // Prints every field, though equality uses only id.
        return "StepItem(id=" + this.id + ", streetName=" + this.streetName + ", distanceToStartText=" + this.distanceToStartText + ", maneuverIconResource=" + this.maneuverIconResource + ", backgroundColor=" + this.backgroundColor + ')';
    }
}
