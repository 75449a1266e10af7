/*
 * Reports eligibility only when the infobox, the alter-routes view and the unfollow controls are
 * all hidden. Any visible one gives false.
 */
package unnamed;

public final class EligibilityChecker2 {
    public final boolean isEligible(NavState navState) {
        if (!navState.isInfoboxVisible() && !navState.isAlterRoutesVisible() && !navState.getUnfollowControlsState().isVisible()) {
            return true;
        }
        return false;
    }
}
