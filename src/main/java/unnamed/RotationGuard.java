/*
 * Decides whether the map may rotate. It always may while the view is enabled; otherwise it may
 * only while the heading f stays close to the step's bearing at the coordinate.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RotationGuard {
    public static final Companion companion = new Companion(null);

    public final Clock6 view;

    public RotationGuard(Clock6 clock6RotatorView) {
        this.view = clock6RotatorView;
    }

    public final boolean canRotate(Coordinate4326 coordinate4326LatLng, NavigatorStep navigationStepEntity, float f) {
        // Math.abs ignores the sign of the difference. With the view disabled, a difference of 84
        // or -84 allows rotation, while 85 or more either way forbids it.
        return this.view.isEnabled() || !(Math.abs((double) AngleUtils.angleDifference(f, (float) navigationStepEntity.bearingAt(coordinate4326LatLng))) >= 85.0d);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
