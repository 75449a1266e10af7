/*
 * Holds a copy of a layer's transform values: scale, translation, rotation on three axes, camera
 * distance and a packed transform origin. updateFromScope pulls every value from a LayerScope, and
 * copyFrom takes them from another instance. hasSameValues compares two instances, so a snapshot
 * taken by one call can be checked against a later one.
 */
package unnamed;

public final class GraphicsLayerProperties {
    public float cameraDistance;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public long transformOrigin;

    /**
     * Defaults are scale 1 on both axes, camera distance 8 and the transform origin at
     * PivotOrigin's center; translation and rotation keep the float default of 0.
     */
    public GraphicsLayerProperties() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.cameraDistance = 8.0f;
        this.transformOrigin = PivotOrigin.Companion.getCenter();
    }

    public final void updateFromScope(LayerScope transformScope) {
        this.scaleX = transformScope.getScaleX();
        this.scaleY = transformScope.getScaleY();
        this.translationX = transformScope.getTranslationX();
        this.translationY = transformScope.getTranslationY();
        this.rotationZ = transformScope.getRotationZ();
        this.rotationX = transformScope.getRotationX();
        this.rotationY = transformScope.getRotationY();
        this.cameraDistance = transformScope.getCameraDistance();
        this.transformOrigin = transformScope.getTransformOrigin();
    }

    public final void copyFrom(GraphicsLayerProperties other) {
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.translationX = other.translationX;
        this.translationY = other.translationY;
        this.rotationZ = other.rotationZ;
        this.rotationX = other.rotationX;
        this.rotationY = other.rotationY;
        this.cameraDistance = other.cameraDistance;
        this.transformOrigin = other.transformOrigin;
    }

    public final boolean hasSameValues(GraphicsLayerProperties other) {
        // Floats are compared with ==, so a NaN field makes the result false even against itself,
        // while 0.0f and -0.0f count as equal; the packed origin goes through
        // PivotOrigin.equalsValue instead.
        return this.scaleX == other.scaleX &&
                this.scaleY == other.scaleY &&
                this.translationX == other.translationX &&
                this.translationY == other.translationY &&
                this.rotationZ == other.rotationZ &&
                this.rotationX == other.rotationX &&
                this.rotationY == other.rotationY &&
                this.cameraDistance == other.cameraDistance &&
                PivotOrigin.equalsValue(this.transformOrigin, other.transformOrigin);
    }
}
