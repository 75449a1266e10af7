/*
 * Immutable value describing where a map camera should point and how it should get there: a focus
 * coordinate, optional zoom and bearing, an animation length, two animation switches and a reason
 * tag. It follows the Kotlin data-class pattern. copy builds a new instance, and copy$default
 * fills values it is not given from an existing instance by bit mask. equals, hashCode and
 * toString cover all seven fields in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Camera position and animation settings.
 */
public final class CameraConfigInfo {
    public final Coordinate4326 focusPoint;
    /**
     * A null zoom or bearing is allowed; equals treats two nulls as equal and hashCode counts null
     * as 0.
     */
    public final Float zoom;
    public final Float bearing;
    /**
     * Stored as given; no range is checked here.
     */
    public final int animationDurationMillis;
    public final boolean shouldAnimateMovement;
    public final boolean shouldAnimateRotation;
    /**
     * Compared with == in equals, so two instances match only when they hold the same MarkerMode
     * object.
     */
    public final MarkerMode updateCameraReason;

    public CameraConfigInfo(Coordinate4326 focusPoint, Float zoom, Float bearing, int animationDurationMillis, boolean shouldAnimateMovement, boolean shouldAnimateRotation, MarkerMode updateCameraReason) {
        super();
        this.focusPoint = focusPoint;
        this.zoom = zoom;
        this.bearing = bearing;
        this.animationDurationMillis = animationDurationMillis;
        this.shouldAnimateMovement = shouldAnimateMovement;
        this.shouldAnimateRotation = shouldAnimateRotation;
        this.updateCameraReason = updateCameraReason;
    }

    /**
     * Copies {@code info}, taking each value from the arguments only where its bit in {@code mask} is clear.
     */
    public static CameraConfigInfo copy$default(CameraConfigInfo info, Coordinate4326 focusPoint, Float zoom, Float bearing, int animationDurationMillis, boolean shouldAnimateMovement, boolean shouldAnimateRotation, MarkerMode updateCameraReason, int mask, Object marker) {
        // Example: mask 0x06 keeps info's zoom and bearing and takes the other five values from
        // the arguments; marker plays no part.
        return info.copy((mask & 1) != 0 ? info.focusPoint : focusPoint,
                (mask & 2) != 0 ? info.zoom : zoom,
                (mask & 4) != 0 ? info.bearing : bearing,
                (mask & 8) != 0 ? info.animationDurationMillis : animationDurationMillis,
                (mask & 0x10) != 0 ? info.shouldAnimateMovement : shouldAnimateMovement,
                (mask & 0x20) != 0 ? info.shouldAnimateRotation : shouldAnimateRotation,
                (mask & 0x40) != 0 ? info.updateCameraReason : updateCameraReason);
    }

    /**
     * Stores each argument as passed, without validation.
     */
    public final CameraConfigInfo copy(Coordinate4326 focusPoint, Float zoom, Float bearing, int animationDurationMillis, boolean shouldAnimateMovement, boolean shouldAnimateRotation, MarkerMode updateCameraReason) {
        return new CameraConfigInfo(focusPoint, zoom, bearing, animationDurationMillis, shouldAnimateMovement, shouldAnimateRotation, updateCameraReason);
    }

    public final int getAnimationDurationMillis() {
        return this.animationDurationMillis;
    }

    public final Float getBearing() {
        return this.bearing;
    }

    public final Coordinate4326 getFocusPoint() {
        return this.focusPoint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraConfigInfo)) return false;
        CameraConfigInfo cameraConfigInfo = (CameraConfigInfo) o;
        // Intrinsics.areEqual is null-safe, so two null zooms or bearings compare equal.
        if (!Intrinsics.areEqual(this.focusPoint, cameraConfigInfo.focusPoint)) return false;
        if (!Intrinsics.areEqual(this.zoom, cameraConfigInfo.zoom)) return false;
        if (!Intrinsics.areEqual(this.bearing, cameraConfigInfo.bearing)) return false;
        if (this.animationDurationMillis != cameraConfigInfo.animationDurationMillis) return false;
        if (this.shouldAnimateMovement != cameraConfigInfo.shouldAnimateMovement) return false;
        if (this.shouldAnimateRotation != cameraConfigInfo.shouldAnimateRotation) return false;
        return this.updateCameraReason == cameraConfigInfo.updateCameraReason;
    }

    public final boolean getShouldAnimateMovement() {
        return this.shouldAnimateMovement;
    }

    public final boolean getShouldAnimateRotation() {
        return this.shouldAnimateRotation;
    }

    public final MarkerMode getUpdateCameraReason() {
        return this.updateCameraReason;
    }

    @Override
    public int hashCode() {
        // focusPoint and updateCameraReason are hashed without null checks, so a null in either
        // throws NullPointerException here; zoom and bearing add 0 when null.
        int result = this.focusPoint.hashCode();
        result = result * 31
            + (this.zoom == null ? 0 : this.zoom.hashCode());
        // Fields are folded in with multiplier 31 in the same order equals checks them, so equal
        // instances always produce equal hashes.
        result = ((result * 31 + (this.bearing == null ? 0 : this.bearing.hashCode()))
            * 31 + this.animationDurationMillis) * 31
            + Boolean.hashCode(this.shouldAnimateMovement);
        return (result * 31 + Boolean.hashCode(this.shouldAnimateRotation))
            * 31 + this.updateCameraReason.hashCode();
    }

    public final Float getZoom() {
        return this.zoom;
    }

    @Override
    public String toString() {
        Coordinate4326 focusPoint = this.focusPoint;
        Float zoom = this.zoom;
        Float bearing = this.bearing;
        int animationDurationMillis = this.animationDurationMillis;
        boolean shouldAnimateMovement = this.shouldAnimateMovement;
        boolean shouldAnimateRotation = this.shouldAnimateRotation;
        MarkerMode updateCameraReason = this.updateCameraReason;
        // Prints the fields in declaration order, with null zoom or bearing shown as "null".
        return "CameraConfigInfo(focusPoint=" + focusPoint + ", zoom=" + zoom + ", bearing=" + bearing + ", animationDurationMillis=" + animationDurationMillis + ", shouldAnimateMovement=" + shouldAnimateMovement + ", shouldAnimateRotation=" + shouldAnimateRotation + ", updateCameraReason=" + updateCameraReason + ")";
    }
}
