/*
 * Holds an immutable pair of a target alpha and the AnimatedValue that animates it, compared,
 * hashed and printed by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Fade {
    public final float alpha;
    public final AnimatedValue<Float> animationSpec;

    public Fade(float alpha, AnimatedValue<Float> animationSpec) {
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }

    // Bits of i select which arguments fall back to this instance's values
    public static /* synthetic */ Fade copy$default(Fade fade, float f, AnimatedValue<Float> animatedValue, int i, Object obj) {
        // For example, i = 2 keeps fade.animationSpec and takes f as the new alpha, while i = 3
        // returns a copy equal to fade.
        return fade.copy((i & 1) != 0 ? fade.alpha : f,(i & 2) != 0 ? fade.animationSpec : animatedValue);
    }

    /**
     * Always builds a new instance, which holds the same spec reference that was passed in.
     */
    public final Fade copy(
            float alpha,
            AnimatedValue<Float> animationSpec) {
        return new Fade(alpha,
                animationSpec);
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final AnimatedValue<Float> getAnimationSpec() {
        return this.animationSpec;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Fade)) {
            return false;
        }
        unnamed.Fade fade = (unnamed.Fade) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // floatToIntBits in hashCode.
        if (Float.compare(this.alpha, fade.alpha) != 0) {
            return false;
        }
        // areEqual is null-safe, so two null specs count as equal here.
        return Intrinsics.areEqual(this.animationSpec, fade.animationSpec)
                && true;
    }

    @Override
    public int hashCode() {
        // Alpha bits times 31 plus the spec's hash, built from the same two fields equals
        // compares, so equal objects hash alike.
        return (Float.floatToIntBits(this.alpha) * 31) + (this.animationSpec.hashCode()
        );
    }

    @Override
    public String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
    }
}
