package unnamed;

/**
 * Sets the state back to {@link StableState.Companion#STABLE} when the matcher accepts the
 * current state, the selected update channel is stable and the lock guard is not locked.
 */
public final class StableStateUpdater {

    public final StateStore stateStore;
    public final EditorSelectionState sessionState;
    public final StateMatcher policy;

    public final LockGuard lockGuard;

    public StableStateUpdater(
            StateStore stateStore,
            EditorSelectionState sessionState,
            StateMatcher policy,
            LockGuard lockGuard
    ) {
        this.stateStore = stateStore;
        this.sessionState = sessionState;
        this.policy = policy;
        this.lockGuard = lockGuard;
    }

    /**
     * Restores the stable state if the current state matches, the channel is stable
     * and the lock guard is not locked.
     */
    public final void applyStablePolicy() {
        // The cast requires the store to hold a StableState. Any other type throws
        // ClassCastException.
        boolean matches = policy.matches((StableState) stateStore.getState().getValue());
        boolean isStableSession = (sessionState.getSelectionFlow().getValue() == UpdateChannel.STABLE);

        // Because of short-circuit evaluation, isLocked() is queried only when the state matches
        // and the channel is STABLE.
        if (matches && isStableSession && !lockGuard.isLocked()) {
            stateStore.setState(StableState.Companion.STABLE);
        }
    }
}
