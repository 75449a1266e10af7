package unnamed;

public final class SessionPolicy {
    /**
     * Eligible only when the unfollow controls are showing and the infobox is hidden.
     */
    public final boolean isEligible(FreeDrivingUiState state) {
        return state.getUnfollowControlsState().isShowing() && !state.isInfoboxVisible();
    }
}
