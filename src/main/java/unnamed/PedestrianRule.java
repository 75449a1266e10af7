/*
 * Returns true only when speed reaches minStableSpeed, the count is exactly zero and locationState
 * is PEDESTRIAN.
 */
package unnamed;

public final class PedestrianRule {
    public final boolean isPedestrianAllowed(double speed, double minStableSpeed, int consecutivePedestrianCount, LocationState locationState) {
        if (speed < minStableSpeed || consecutivePedestrianCount != 0 || locationState != LocationState.PEDESTRIAN) {
            return false;
        }
        return true;
    }
}
