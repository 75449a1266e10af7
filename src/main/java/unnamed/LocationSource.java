/*
 * Contract for a source that reports whether it is enabled, plus its state and camera.
 */
package unnamed;

public interface LocationSource {
   boolean isEnabled();

   Message2 getState();

   CameraState getCamera();
}
