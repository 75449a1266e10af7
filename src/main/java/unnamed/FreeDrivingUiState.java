/*
 * Immutable holder of an UnfollowControlsState and three flags for search visibility, a search
 * result on the map and infobox visibility, with value-based equals, hashCode and toString.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate.UnfollowControlsState;

public final class FreeDrivingUiState {

    @NotNull

    public final UnfollowControlsState unfollowControlsState;

    public final boolean isSearchVisible;

    public final boolean isSearchResultOnMap;

    public final boolean isInfoboxVisible;

    @NotNull

    public final UnfollowControlsState getUnfollowControlsState() {

        return this.unfollowControlsState;

    }

    public final boolean isInfoboxVisible() {

        return this.isInfoboxVisible;

    }

    public final boolean isSearchResultOnMap() {

        return this.isSearchResultOnMap;

    }

    public final boolean isSearchVisible() {

        return this.isSearchVisible;

    }

    /**
     * unfollowControlsState must not be null, because hashCode calls its hashCode without a check.
     */
    public FreeDrivingUiState(@NotNull UnfollowControlsState unfollowControlsState, boolean isSearchVisible, boolean isSearchResultOnMap, boolean isInfoboxVisible) {

        this.unfollowControlsState = unfollowControlsState;

        this.isSearchVisible = isSearchVisible;

        this.isSearchResultOnMap = isSearchResultOnMap;

        this.isInfoboxVisible = isInfoboxVisible;

    }

    /**
     * Equal only to another FreeDrivingUiState whose unfollow state is the same reference,
     * compared with != rather than equals, and whose three flags all match; the checks stop at the
     * first difference.
     */
    public boolean equals(@Nullable Object other) {

        if (this == other) {

            return true;

        } else if (!(other instanceof FreeDrivingUiState)) {

            return false;

        } else {

            FreeDrivingUiState state = (FreeDrivingUiState)other;

            if (this.unfollowControlsState != state.unfollowControlsState) {

                return false;

            } else if (this.isSearchVisible != state.isSearchVisible) {

                return false;

            } else if (this.isSearchResultOnMap != state.isSearchResultOnMap) {

                return false;

            } else {

                return this.isInfoboxVisible != state.isInfoboxVisible ? false : true;

            }

        }

    }

    /**
     * Folds the fields in declaration order with multiplier 31, where Boolean.hashCode gives 1231
     * for true and 1237 for false. For a state hash h with all flags false, the result is
     * ((h*31+1237)*31+1237)*31+1237, wrapping on overflow. Equal states share the same unfollow
     * reference, so they always hash alike.
     */
    public int hashCode() {

        int result = this.unfollowControlsState.hashCode();

        result = result * 31 + Boolean.hashCode(this.isSearchVisible);

        result = result * 31 + Boolean.hashCode(this.isSearchResultOnMap);

        result = result * 31 + Boolean.hashCode(this.isInfoboxVisible);

        return result;

    }

    /**
     * Prints the fields in constructor order as name=value pairs.
     */
    @NotNull

    public String toString() {

        UnfollowControlsState unfollowControlsState = this.unfollowControlsState;

        boolean isSearchVisible = this.isSearchVisible;

        boolean isSearchResultOnMap = this.isSearchResultOnMap;

        boolean isInfoboxVisible = this.isInfoboxVisible;

        return "FreeDrivingUiState(unfollowControlsState=" + unfollowControlsState + ", isSearchVisible=" + isSearchVisible + ", isSearchResultOnMap=" + isSearchResultOnMap + ", isInfoboxVisible=" + isInfoboxVisible + ")";

    }

}
