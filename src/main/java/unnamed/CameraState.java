/*
 * Immutable map camera position: a Coordinate4326 target plus zoom, rotation and tilt as floats.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class CameraState {
    @NonNull
    public final Coordinate4326 target;
    public final float zoom;
    public final float rotationDeg;
    public final float tiltDeg;

    public CameraState(@NonNull Coordinate4326 target, float zoom, float rotationDeg, float tiltDeg) {
        this.target = target;
        this.zoom = zoom;
        this.rotationDeg = rotationDeg;
        this.tiltDeg = tiltDeg;
    }

    public final float getRotationDeg() {
        return this.rotationDeg;
    }

    @NonNull
    public final Coordinate4326 getTarget() {
        return this.target;
    }

    public final float getTiltDeg() {
        return this.tiltDeg;
    }

    public final float getZoom() {
        return this.zoom;
    }

    @NonNull
    public String toString() {
        return "CameraState(target=" + this.target + ", zoom=" + this.zoom + ", rotationDeg=" + this.rotationDeg + ", tiltDeg=" + this.tiltDeg + ")";
    }

    public int hashCode() {
        int result = this.target.hashCode();
        // Chains the fields in order with multiplier 31: ((target*31 + zoom)*31 + rotation)*31 +
        // tilt. With a target hash of 1 and all three floats 0.0f, the result is 29791.
        result = (result * 31 + Float.hashCode(this.zoom)) * 31 + Float.hashCode(this.rotationDeg);
        return result * 31 + Float.hashCode(this.tiltDeg);
    }

    /**
     * Floats are compared with Float.compare, not ==, which matches Float.hashCode: NaN equals
     * NaN, but 0.0f and -0.0f are unequal and hash differently.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CameraState)) {
            return false;
        } else {
            CameraState state = (CameraState)other;
            if (!Intrinsics.areEqual(this.target, state.target)) {
                return false;
            } else if (Float.compare(this.zoom, state.zoom) != 0) {
                return false;
            } else if (Float.compare(this.rotationDeg, state.rotationDeg) != 0) {
                return false;
            } else {
                return Float.compare(this.tiltDeg, state.tiltDeg) == 0;
            }
        }
    }
}
