/*
 * Immutable value holding a keyframe's vector value, easing and arcMode, with value equality over
 * all three. arcMode is compared, hashed and printed through to0 helpers rather than as a plain
 * int.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VectorizedKeyframeInfo<V extends hf0> {
    public final int arcMode;
    public final q26 easing;
    public final V vectorValue;

    public VectorizedKeyframeInfo(V vectorValue, q26 easing, int arcMode) {
        this.vectorValue = vectorValue;
        this.easing = easing;
        this.arcMode = arcMode;
    }

    public final int getArcMode() {
        return this.arcMode;
    }

    public final q26 getEasing() {
        return this.easing;
    }

    public final V getVectorValue() {
        return this.vectorValue;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VectorizedKeyframeInfo)) {
            return false;
        }
        VectorizedKeyframeInfo vectorizedKeyframeInfo = (VectorizedKeyframeInfo) obj;
        // The type argument V is erased, so two instances with equal fields are equal whatever V
        // they were declared with.
        return Intrinsics.areEqual(this.vectorValue, vectorizedKeyframeInfo.vectorValue) && Intrinsics.areEqual(this.easing, vectorizedKeyframeInfo.easing) && to0.c(this.arcMode, vectorizedKeyframeInfo.arcMode);
    }

    public int hashCode() {
        return (((this.vectorValue.hashCode() * 31) + this.easing.hashCode()) * 31) + to0.d(this.arcMode);
    }

    public String toString() {
        // The printed label is VectorizedKeyframeSpecElementInfo, which differs from the class
        // name.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=" + ((Object) to0.e(this.arcMode)) + ')';
    }

    /**
     * Overload that takes an extra DefaultConstructorMarker, casts vectorValue to V without a
     * check and delegates.
     */
    public VectorizedKeyframeInfo(hf0 vectorValue, q26 easing, int arcMode, DefaultConstructorMarker marker) {
        this((V) vectorValue, easing, arcMode);
    }
}
