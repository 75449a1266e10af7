/*
 * Holds mutable drawing properties and records which of them changed in the changedFlags bit set.
 * Most setters compare the new value with the stored one and, only when they differ, set their own
 * bit and store the value. Callers can read getChangedFlags to apply just the changed properties,
 * then call reset to return to the starting values with no bits set. It also acts as a Density by
 * taking density and font scale from densityScope. updateOutline turns the current shape, tint
 * color, layout direction and density into the cached outline.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DrawScopeState implements Transformable2 {

    /**
     * Cached result of updateOutline; it is null at first and after reset until updateOutline runs
     * again.
     */
    public Bounds2 outline;
    // Bit set of the properties changed since the last reset
    public int changedFlags;
    public ColorFilterHolder brush;
    public boolean clip;
    public float cameraDistance;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float translationY;
    public float scaleY = 1.0f;
    public float scaleZ = 1.0f;
    public float scaleX = 1.0f;
    /**
     * Both start at TimeoutConstants.defaultValue(), the same value reset restores through
     * setPosition and setSize.
     */
    public long position = TimeoutConstants.defaultValue();
    public long shadowColor = TimeoutConstants.defaultValue();
    public long tintColor = TintColors.Companion.getDefault();
    /**
     * Starts at 8, the value reset restores through setElevation.
     */
    public float shadowElevation = 8.0f;
    public long pivot = PivotPoint.Companion.getDefault();
    public Shape2 colorFilter = ShapeDefaults.defaultShape();
    public int blendMode = BlendModeCodes.Companion.getDefault();
    /**
     * densityScope and layoutDirection are not touched by reset and change only through their own
     * setters.
     */
    public Density densityScope = DensityFactory.createWithDefaults(1.0f, 0.0f, 2, null);
    public ShapeMode shape = ShapeMode.Companion.getDefault();
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public int compositingStrategy = BlendModes.Companion.getDefault();

    /**
     * Restores the tracked properties and the tint color to the values their fields start with. It
     * goes through the setters, so each setter raises its bit only if its value actually changed.
     */
    public final void reset() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        setScaleZ(1.0f);
        setRotation(0.0f);
        setRotationX(0.0f);
        setTranslationY(0.0f);
        setPosition(TimeoutConstants.defaultValue());
        setSize(TimeoutConstants.defaultValue());
        setRotationY(0.0f);
        setRotationZ(0.0f);
        setCameraDistance(0.0f);
        setElevation(8.0f);
        setDuration(PivotPoint.Companion.getDefault());
        setPathMotion(ShapeDefaults.defaultShape());
        setFillAfter(false);
        setUpdateListener(null);
        setListener(null);
        setRepeatCount(BlendModes.Companion.getDefault());
        setBlendMode(BlendModeCodes.Companion.getDefault());
        setInterpolator(ShapeMode.Companion.getDefault());
        setTintColor(TintColors.Companion.getDefault());
        outline = null;
        // Must stay after the setter calls above; clearing earlier would leave set the bits that
        // reset itself raised.
        changedFlags = 0;
    }

    public final int getChangedFlags() {
        return this.changedFlags;
    }

    @Override
    public float getScaleX() {
        return this.scaleX;
    }

    @Override
    public void setScaleX(float f) {
        // Exact float comparison: 0.0f and -0.0f count as equal, so switching between them neither
        // stores nor flags. NaN never equals itself, so setting NaN raises bit 1 every time.
        if (this.scaleX == f) {
            return;
        }
        // Bits in use: 1 scaleX, 2 scaleY, 4 scaleZ, 8 rotation, 16 rotationX, 32 translationY, 64
        // position, 128 setSize, 256 rotationY, 512 rotationZ, 1024 cameraDistance, 2048
        // elevation, 4096 setDuration, 8192 setPathMotion, 16384 setFillAfter, 32768 blendMode,
        // 131072 setUpdateListener, 262144 setListener, 524288 setRepeatCount, 1048576
        // setInterpolator. A new property needs a bit that is not in this list.
        this.changedFlags |= 1;
        this.scaleX = f;
    }

    @Override
    public float getScaleY() {
        return this.scaleY;
    }

    @Override
    public void setScaleY(float f) {
        if (this.scaleY == f) {
            return;
        }
        this.changedFlags |= 2;
        this.scaleY = f;
    }

    public float getScaleZ() {
        return this.scaleZ;
    }

    @Override
    public void setScaleZ(float f) {
        if (this.scaleZ == f) {
            return;
        }
        this.changedFlags |= 4;
        this.scaleZ = f;
    }

    @Override
    public float getRotation() {
        return this.rotation;
    }

    @Override
    public void setRotation(float f) {
        if (this.rotation == f) {
            return;
        }
        this.changedFlags |= 8;
        this.rotation = f;
    }

    @Override
    public float getRotationX() {
        return this.rotationX;
    }

    @Override
    public void setRotationX(float f) {
        if (this.rotationX == f) {
            return;
        }
        this.changedFlags |= 16;
        this.rotationX = f;
    }

    public float getTranslationY() {
        return this.translationY;
    }

    @Override
    public void setTranslationY(float f) {
        if (this.translationY == f) {
            return;
        }
        this.changedFlags |= 32;
        this.translationY = f;
    }

    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long j) {
        // The long value is compared through ColorUtils3.areEqual, and bit 64 is raised only when
        // it reports a difference.
        if (!ColorUtils3.areEqual(this.position, j)) {
            this.changedFlags |= 64;
            this.position = j;
        }
    }

    /**
     * Reads the shadowColor field, which setSize writes and reset restores to
     * TimeoutConstants.defaultValue().
     */
    public long getSize() {
        return this.shadowColor;
    }

    @Override
    public void setSize(long j) {
        if (!ColorUtils3.areEqual(this.shadowColor, j)) {
            this.changedFlags |= 128;
            this.shadowColor = j;
        }
    }

    @Override
    public float getRotationY() {
        return this.rotationY;
    }

    @Override
    public void setRotationY(float f) {
        if (this.rotationY == f) {
            return;
        }
        this.changedFlags |= 256;
        this.rotationY = f;
    }

    @Override
    public float getRotationZ() {
        return this.rotationZ;
    }

    @Override
    public void setRotationZ(float f) {
        if (this.rotationZ == f) {
            return;
        }
        this.changedFlags |= 512;
        this.rotationZ = f;
    }

    @Override
    public float getElevation() {
        return this.shadowElevation;
    }

    @Override
    public void setElevation(float f) {
        if (this.shadowElevation == f) {
            return;
        }
        this.changedFlags |= 2048;
        this.shadowElevation = f;
    }

    @Override
    public long getDuration() {
        // Backed by the pivot field, which setDuration writes under bit 4096.
        return this.pivot;
    }

    @Override
    public void setDuration(long j) {
        if (!PivotPoint.areEqual(this.pivot, j)) {
            this.changedFlags |= 4096;
            this.pivot = j;
        }
    }

    public Shape2 getColorFilter() {
        return this.colorFilter;
    }

    /**
     * Stores the Shape2 in colorFilter, which updateOutline reads; a change raises bit 8192 but
     * does not rebuild the outline.
     */
    @Override
    public void setPathMotion(Shape2 shape2) {
        if (!Intrinsics.areEqual(this.colorFilter, shape2)) {
            this.changedFlags |= 8192;
            this.colorFilter = shape2;
        }
    }

    public ColorFilterHolder getBrush() {
        return this.brush;
    }

    /**
     * Stores into brush. Intrinsics.areEqual treats two nulls as equal, so the null that reset
     * passes raises a bit only when a holder was set.
     */
    @Override
    public void setListener(ColorFilterHolder colorFilterHolder) {
        if (!Intrinsics.areEqual(this.brush, colorFilterHolder)) {
            this.changedFlags |= 262144;
            this.brush = colorFilterHolder;
        }
    }

    public boolean isClip() {
        return this.clip;
    }

    /**
     * Writes the clip field.
     */
    @Override
    public void setFillAfter(boolean z) {
        if (this.clip != z) {
            this.changedFlags |= 16384;
            this.clip = z;
        }
    }

    public int getBlendMode() {
        return this.blendMode;
    }

    @Override
    public void setBlendMode(int i) {
        if (!BlendModeCodes.areEqual(this.blendMode, i)) {
            this.changedFlags |= 32768;
            this.blendMode = i;
        }
    }

    @Override
    public void setUpdateListener(LayerUpdateListener listener) {
        if (!Intrinsics.areEqual(null, listener)) {
            this.changedFlags |= 131072;
        }
    }

    public LayerUpdateListener getUpdateListener() {
        return null;
    }

    public int getCompositingStrategy() {
        return this.compositingStrategy;
    }

    @Override
    public void setRepeatCount(int i) {
        // Writes compositingStrategy, compared through BlendModes.areEqual.
        if (!BlendModes.areEqual(this.compositingStrategy, i)) {
            this.changedFlags |= 524288;
            this.compositingStrategy = i;
        }
    }

    public final Density getDensityScope() {
        return this.densityScope;
    }

    /**
     * Untracked: a new density raises no bit, yet it changes getDensity, getFontScale and the next
     * updateOutline.
     */
    public final void setDensityScope(Density density) {
        this.densityScope = density;
    }

    public final LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    public final void setLayoutDirection(LayoutDirection layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public ShapeMode getShape() {
        return this.shape;
    }

    @Override
    public void setInterpolator(ShapeMode shapeMode) {
        // Writes the shape field.
        if (!Intrinsics.areEqual(this.shape, shapeMode)) {
            this.changedFlags |= 1048576;
            this.shape = shapeMode;
        }
    }

    public final Bounds2 getOutline() {
        return this.outline;
    }

    /**
     * Density and font scale come from densityScope; the conversion methods below pass this
     * instance to DensityMethods and FontScalingMethods.
     */
    @Override
    public float getDensity() {
        return this.densityScope.getDensity();
    }

    @Override
    public float getFontScale() {
        return this.densityScope.getFontScale();
    }

    @Override
    public int roundToPx(float f) {
        return DensityMethods.roundToPx(this, f);
    }

    @Override
    public float toPx(float f) {
        return DensityMethods.toPx(this, f);
    }

    @Override
    public float toDpFromInt(int i) {
        return DensityMethods.toDpFromInt(this, i);
    }

    @Override
    public float toDp(long j) {
        return DensityMethods.toDp(this, j);
    }

    @Override
    public long toSpSize(long j) {
        return DensityMethods.toSpSize(this, j);
    }

    @Override
    public long toPxSize(long j) {
        return DensityMethods.toPxSize(this, j);
    }

    @Override
    public long toSizeFromDp(float f) {
        return FontScalingMethods.toSizeFromDp(this, f);
    }

    @Override
    public float toSp(float f) {
        return DensityMethods.toSp(this, f);
    }

    @Override
    public float toSpFromSize(long j) {
        return FontScalingMethods.toSpFromSize(this, j);
    }

    @Override
    public long toSizeFromSp(float f) {
        return DensityMethods.toSizeFromSp(this, f);
    }

    @Override
    public long getTintColor() {
        return this.tintColor;
    }

    /**
     * Unlike most setters, this one stores without comparing and raises no bit in changedFlags.
     */
    public void setTintColor(long j) {
        this.tintColor = j;
    }

    /**
     * Rebuilds the outline from the current colorFilter shape, tint color, layoutDirection and
     * densityScope. None of those setters refreshes the outline, so call this after they are
     * final.
     */
    public final void updateOutline() {
        this.outline = getColorFilter().createOutline(getTintColor(), this.layoutDirection, this.densityScope);
    }

    @Override
    public float getCameraDistance() {
        return this.cameraDistance;
    }

    @Override
    public void setCameraDistance(float f) {
        if (this.cameraDistance == f) {
            return;
        }
        this.changedFlags |= 1024;
        this.cameraDistance = f;
    }
}
