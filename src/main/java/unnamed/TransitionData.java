/*
 * Value object bundling optional fade, slide, change-size and scale transitions, a hold flag and a
 * map of extra effects, with equality, hashing and a string form over them. A veil transition is
 * accepted by both constructors but never stored: getVeil, equals, hashCode and toString all treat
 * it as null. The second constructor fills omitted arguments with defaults chosen by a bit mask.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionData {
    public final Fade fade;
    public final boolean hold;
    public final SlideTransition slide;
    public final Map<Object, Object> effectsMap;
    public final ChangeSizeTransition changeSize;
    public final ScaleTransition scale;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionData)) {
            return false;
        }
        TransitionData transitionData = (TransitionData) obj;
        // The veil check compares null with null and is always true, so the veil never affects
        // equality.
        return Intrinsics.areEqual(this.fade, transitionData.fade) && Intrinsics.areEqual(this.slide, transitionData.slide) && Intrinsics.areEqual(this.changeSize, transitionData.changeSize) && Intrinsics.areEqual(this.scale, transitionData.scale) && Intrinsics.areEqual(null, null) && this.hold == transitionData.hold && Intrinsics.areEqual(this.effectsMap, transitionData.effectsMap);
    }

    public int hashCode() {
        Fade fade = this.fade;
        int i = 0;
        // Each null transition contributes 0 to the rolling 31-based hash.
        int hashCode = (fade == null ? 0 : fade.hashCode()) * 31;
        SlideTransition slideTransition = this.slide;
        int hashCode2 = (hashCode + (slideTransition == null ? 0 : slideTransition.hashCode())) * 31;
        ChangeSizeTransition changeSizeTransition = this.changeSize;
        int hashCode3 = (hashCode2 + (changeSizeTransition == null ? 0 : changeSizeTransition.hashCode())) * 31;
        ScaleTransition scaleTransition = this.scale;
        if (scaleTransition != null) {
            i = scaleTransition.hashCode();
        }
        // Multiplying by 961, which is 31 squared, leaves a zero slot for the veil. With every
        // transition null and hold false, this reduces to 1237 times 31, that is 38347, plus the
        // map hash; effectsMap must be non-null.
        int hashCode4 = (((hashCode3 + i) * 961) + Boolean.hashCode(this.hold)) * 31;
        return hashCode4 + this.effectsMap.hashCode();
    }

    public String toString() {
        Fade fade2 = this.fade;
        SlideTransition slideTransition = this.slide;
        ChangeSizeTransition changeSizeTransition = this.changeSize;
        ScaleTransition scaleTransition = this.scale;
        boolean z = this.hold;
        Map<Object, Object> map = this.effectsMap;
        return "TransitionData(fade=" + ((Object) fade2) + ", slide=" + ((Object) slideTransition) + ", changeSize=" + ((Object) changeSizeTransition) + ", scale=" + ((Object) scaleTransition) + ", veil=" + null + ", hold=" + z + ", effectsMap=" + ((Object) map) + ")";
    }

    /**
     * veilTransition is accepted but discarded; no field holds it.
     */
    public TransitionData(Fade fade2, SlideTransition slideTransition, ChangeSizeTransition changeSizeTransition, ScaleTransition scaleTransition, VeilTransition veilTransition, boolean z, Map<Object, Object> map) {
        this.fade = fade2;
        this.slide = slideTransition;
        this.changeSize = changeSizeTransition;
        this.scale = scaleTransition;
        this.hold = z;
        this.effectsMap = map;
    }

    public final Fade getFade() {
        return this.fade;
    }

    public final SlideTransition getSlide() {
        return this.slide;
    }

    public final ChangeSizeTransition getChangeSize() {
        return this.changeSize;
    }

    public final ScaleTransition getScale() {
        return this.scale;
    }

    public final VeilTransition getVeil() {
        return null;
    }

    public final boolean getHold() {
        return this.hold;
    }

    public final Map<Object, Object> getEffectsMap() {
        return this.effectsMap;
    }

    public TransitionData(Fade fade2, SlideTransition slideTransition, ChangeSizeTransition changeSizeTransition, ScaleTransition scaleTransition, VeilTransition veilTransition, boolean z, Map map, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit of i replaces the matching argument with its default: 1 fade, 2 slide, 4
        // change size, 8 scale, 16 veil, 32 hold (false), 64 effects map (empty). For example, i
        // equal to 96 keeps the four transitions but forces hold to false and gives an empty map.
        this((i & 1) != 0 ? null : fade2, (i & 2) != 0 ? null : slideTransition, (i & 4) != 0 ? null : changeSizeTransition, (i & 8) != 0 ? null : scaleTransition, (i & 16) != 0 ? null : veilTransition, (i & 32) != 0 ? false : z, (i & 64) != 0 ? EmptyMaps.emptyMap() : map);
    }
}
