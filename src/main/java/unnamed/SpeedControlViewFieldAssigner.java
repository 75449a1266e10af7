/*
 * Writes the given RouteDisplay into the speedControlViewModel field of a SpeedControlView.
 */
package unnamed;

public final class SpeedControlViewFieldAssigner {
  public static void assignField(SpeedControlView speedControlView,
      RouteDisplay speedControlViewModel) {
    speedControlView.speedControlViewModel = speedControlViewModel;
  }
}
