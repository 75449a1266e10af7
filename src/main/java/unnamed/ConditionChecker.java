/*
 * Unfollow controls are allowed only when the camera is unlocked and the nav state's unfollow
 * controls are showing; isBlocked returns the negation of isAllowed.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate.UnfollowControlsState;

public final class ConditionChecker {
  public final boolean isBlocked(NavState navState, boolean areCameraUnlocked) {
    return !isAllowed(navState.getUnfollowControlsState(), areCameraUnlocked);
  }

  public final boolean isAllowed(UnfollowControlsState controlsState, boolean areCameraUnlocked) {
    return areCameraUnlocked && controlsState.isShowing();
  }
}
