/*
 * Immutable shadow description with value equality over radius, spread, offset, color, optional
 * brush, alpha and blend mode. The main constructor normalises input: a SolidFill brush is folded
 * into color, and alpha passes through MathUtils2.clamp with bounds 0 and 1. The other
 * constructors fill in defaults and funnel into it, and the mask variant picks a default per bit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Shadow {
    public final float radius;
    public final float spread;
    /**
     * A packed long, read only through the DimensionOffset helpers.
     */
    public final long offset;
    public final long color;
    public final int blendMode;
    public final float alpha;
    public final Fill brush;

    public Shadow(float radius, float spread, long offset, long color, Fill brush, float alpha, int blendMode) {
        this.radius = radius;
        this.spread = spread;
        this.offset = offset;
        this.blendMode = blendMode;
        // A solid fill is kept only as its color, so a SolidFill brush and the same color with no
        // brush give equal shadows.
        if (brush instanceof SolidFill) {
            this.color = ((SolidFill) brush).getColor();
            this.brush = null;
        } else {
            this.color = color;
            this.brush = brush;
        }
        this.alpha = MathUtils2.clamp(alpha, 0.0f, 1.0f);
    }

    public Shadow(float radius, float spread, long offset, long color, Fill brush, float alpha, int blendMode, DefaultArgsMarker marker) {
        this(radius, spread, offset, color, brush, alpha, blendMode);
    }

    public Shadow(float radius, long color, float spread, long offset, float alpha, int blendMode) {
        // A color equal to 16L is replaced by ColorValue.Companion.getDefault(); brush is always
        // null on this path.
        this(radius, spread, offset, color != 16L ? color : ColorValue.Companion.getDefault(), null, alpha, blendMode, null);
    }

    // Bits of mask select defaults for the color, spread, offset, alpha and blend mode.
    public Shadow(float radius, long color, float spread, long offset, float alpha, int blendMode, int mask, DefaultArgsMarker marker) {
        // For example, mask 6 sets bits 2 and 4, so color becomes the default and spread
        // Dimension.of(0.0f), while offset, alpha and blend mode keep the passed values. Radius
        // has no bit.
        this(radius, (mask & 2) != 0 ? ColorValue.Companion.getDefault() : color, (mask & 4) != 0 ? Dimension.of(0.0f) : spread, (mask & 8) != 0 ? DimensionOffset.Companion.getZero() : offset, (mask & 16) != 0 ? 1.0f : alpha, (mask & 32) != 0 ? DrawDefaults.Companion.getBlendMode() : blendMode, null);
    }

    public final float getRadius() {
        return this.radius;
    }

    public final float getSpread() {
        return this.spread;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final long getColor() {
        return this.color;
    }

    public final Fill getBrush() {
        return this.brush;
    }

    public final float getAlphaValue() {
        return this.alpha;
    }

    public final int getBlendMode() {
        return this.blendMode;
    }

    public final Shadow copy() {
        // The copy keeps every field except offset, which becomes
        // DimensionOffset.Companion.getZero().
        Shadow shadow = new Shadow(this.radius, this.spread, DimensionOffset.Companion.getZero(), this.color, this.brush, this.alpha, this.blendMode, null);
        return shadow;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shadow)) {
            return false;
        }
        Shadow shadow = (Shadow) obj;
        // alpha is compared with ==, the other fields through their type helpers; brush uses
        // null-aware equality.
        return Dimension.areEqual(this.radius, shadow.radius) && Dimension.areEqual(this.spread, shadow.spread) && DimensionOffset.areEqual(this.offset, shadow.offset) && this.alpha == shadow.alpha && BlendModes.areEqual(this.blendMode, shadow.blendMode) && ColorValue.areEqual(this.color, shadow.color) && Intrinsics.areEqual(this.brush, shadow.brush);
    }

    public int hashCode() {
        // Hashes the same seven fields that equals compares, in a 31-multiplier chain, with a null
        // brush adding 0. Keep both methods in step when adding a field.
        int result = (((((((Dimension.hash(this.radius) * 31) + Dimension.hash(this.spread)) * 31) + DimensionOffset.hash(this.offset)) * 31) + Float.floatToIntBits(this.alpha)) * 31) + BlendModes.hash(this.blendMode);
        int withColor = ((result * 31) + ColorValue.hash(this.color)) * 31;
        Fill brush = this.brush;
        return withColor + (brush != null ? brush.hashCode() : 0);
    }

    public String toString() {
        return "Shadow(radius=" + Dimension.format(this.radius) + ", spread=" + Dimension.format(this.spread) + ", offset=" + DimensionOffset.format(this.offset) + ", alpha=" + this.alpha + ", blendMode=" + BlendModes.format(this.blendMode) + ", color=" + ColorValue.format(this.color) + ", brush=" + this.brush + ")";
    }

    public Shadow(float radius, long color, float spread, long offset, float alpha, int blendMode, DefaultArgsMarker marker) {
        // Delegates to the six-argument constructor, so the 16L color rule applies here too.
        this(radius, color, spread, offset, alpha, blendMode);
    }
}
