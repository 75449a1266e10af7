/*
 * canShow returns true only when none of its four visibility conditions holds.
 */
package unnamed;

public final class VisibilityChecker2 {
    public final boolean canShow(NavState v, boolean z) {
        return (v.getUnfollowControls().isVisible() || z || v.isInfoboxVisible() || v.getAlterRoutesVisible()) ? false : true;
    }
}
