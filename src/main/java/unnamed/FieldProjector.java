/*
 * Picks which field kinds to send for a navigation update and returns them as an int array. It
 * starts from a mutable copy of InitialFields.get(). A heartbeat only adds RADAR. Any other update
 * adds BASE plus one kind for each state group whose isModified flag is set. Because the kinds are
 * collected in a Set, adding the same kind twice has no effect.
 */
package unnamed;

import java.util.Set;

public final class FieldProjector {

public int[] projectFields(NavState navState, boolean isHeartbeat) {
    Set<Integer> wanted = CollectionExtensions.toMutableSet(InitialFields.get());

    // A heartbeat returns before any navState getter is read, so the modified flags play no part
    // in it.
    if (isHeartbeat) {
        wanted.add(FieldKind.RADAR);
        return CollectionExtensions.toIntArray(wanted);
    }

    wanted.add(FieldKind.BASE);

    if (navState.getSecondManeuverState().isModified()) {
        wanted.add(FieldKind.SECOND_MANEUVER);
    }

    // One ALERTS kind covers all six alert-like states; any single modified state is enough to add
    // it.
    boolean anyAlert =
            navState.getAlertState().isModified()
                    || navState.getOnlineRouteAlertState().isModified()
                    || navState.getRouteZoneAlertState().isModified()
                    || navState.getPeriodicRouteCheckState().isModified()
                    || navState.getSpoofAlertState().isModified()
                    || navState.getRouteSuggestionState().isModified();

    if (anyAlert) {
        wanted.add(FieldKind.ALERTS);
    }

    if (navState.getTakeoverState().isModified()) {
        wanted.add(FieldKind.TAKEOVER);
    }

    if (navState.getRadarState().isModified()) {
        wanted.add(FieldKind.RADAR);
    }

    return CollectionExtensions.toIntArray(wanted);
}

}
