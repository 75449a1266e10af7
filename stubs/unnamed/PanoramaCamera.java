package unnamed;

import android.graphics.PointF;

/**
 * STAND-IN for the panorama viewer's camera (outside code that no registry serves). It keeps what
 * callers set; the field of view stays inside its range and {@link #getLookAt()} answers the last
 * pitch (x) and yaw (y) looked at.
 */
public class PanoramaCamera {
    public float fov, minFov, maxFov = 180f, sphereRotation, distance;
    public boolean rotationEnabled, inertiaEnabled;
    public final PointF lookAt = new PointF();

    public void setFov(float fov) { this.fov = Math.max(minFov, Math.min(maxFov, fov)); }

    public void setFovRange(float min, float max) {
        minFov = min;
        maxFov = max;
        setFov(fov);
    }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setSphereRotation(float rotation) { sphereRotation = rotation; }
    public void setDistance(float distance) { this.distance = distance; }
    public void setInertiaEnabled(boolean enabled) { inertiaEnabled = enabled; }
    public void lookAt(float pitch, float yaw) { lookAt.set(pitch, yaw); }
    public PointF getLookAt() { return lookAt; }
}
