/*
 * Returns true only when the unfollow controls are showing and neither an infobox nor a search
 * result is on the map.
 */
package unnamed;

public final class EligibilityChecker {
    public final boolean isEligible(FreeDrivingUiState freeDrivingUiState) {
        return freeDrivingUiState.getUnfollowControlsState().isShowing() &&
                !freeDrivingUiState.isInfoboxVisible() &&
                !freeDrivingUiState.isSearchResultOnMap();
    }
}
