/*
 * Fetches a camera update for a focus point and bearing, completing through the callback.
 */
package unnamed;

public interface CameraUpdateSource {
  Object fetchUpdate(boolean shouldAnimate, Coordinate4326 focusPoint, float bearing, SuspendCallback<? super CameraUpdateResult> $completion);
}
