/*
 * Returns true only when the state is enabled, its details differ from the PlaceDetails default,
 * and those details exist with a non-null value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResultChecker {
    public static final boolean isResultValid(SpoofAlertState spoofAlertState) {
        if (spoofAlertState.isEnabled() && !Intrinsics.areEqual(spoofAlertState.getDetails(), PlaceDetails.Companion.getDefault())) {
            PlaceDetails details = spoofAlertState.getDetails();
            return (details != null ? details.getValue() : null) != null;
        }
        return false;
    }
}
