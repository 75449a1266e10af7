/*
 * Picks a display item for a location state by testing it against each LocationState2 variant in
 * turn. Variants that carry a timestamp pass it into the item they build, and variants without
 * data are matched by equality with their shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a LocationState2 to the CardDetailsBinder that shows it.
 */
public final class LocationStatusMapper {


    public final CardDetailsBinder map(LocationState2 state) {
        if (state instanceof LocationState2.LocationIsOffInSettings) {
            return new TimestampLabel(((LocationState2.LocationIsOffInSettings) state).getLastKnownLocationTimeInMillis());
        } else if (Intrinsics.areEqual(state, LocationState2.Unavailable.UnavailableUnknownTime.INSTANCE)) {
            return new ContextMenuItem();
        } else if (state instanceof LocationState2.Unavailable.UnavailableWithTime) {
            return new UnavailableWithTimeItem(((LocationState2.Unavailable.UnavailableWithTime) state).getLastReceivedLocationTimeInMillis());
        } else if (Intrinsics.areEqual(state, LocationState2.UnknownLocation.INSTANCE)) {
            return new UnknownLocationItem();
        } else if (state instanceof LocationState2.UnavailableStale) {
            return new DurationRowItem(((LocationState2.UnavailableStale) state).getLastReceivedLocationTimeInMillis());
        } else if (Intrinsics.areEqual(state, LocationState2.NoLocation.INSTANCE)) {
            return new NoLocationItem();
        } else if (Intrinsics.areEqual(state, LocationState2.Available.INSTANCE)) {
            // Available has no item here; it is handed to StatusErrors.fail, and null is returned
            // only if that call comes back.
            StatusErrors.fail("Unknown location status");
            return null;
        } else {
            // A null state also lands here, because every instanceof test and every areEqual
            // against an instance is false for null.
            WhenBranches.noneMatched();
            return null;
        }
    }
}
