/*
 * Sorts a StableState into empty, special (Idle, any Waiting or any Stopped) or other, where other
 * means neither empty nor special.
 */
package unnamed;

import java.util.Objects;

public final class StableStateChecker {
    public final boolean isOtherState(StableState state) {
        return !this.isEmptyState(state) && !this.isSpecialState(state);
    }

    public final boolean isEmptyState(StableState st) {
        // Compares against the Empty singleton with equals rather than by type.
        return Objects.equals(st, StableState.Empty.INSTANCE);
    }

    public final boolean isSpecialState(StableState st) {
        return Objects.equals(st, StableState.Idle.INSTANCE) || st instanceof StableState.Waiting || st instanceof StableState.Stopped;
    }
}
