/*
 * Modifier element carrying a visibility transition, its veil color animation, enter and exit
 * specs, and a transform state. create builds a VeilModifierNode from these five values, and
 * update copies all five onto an existing node. equals and hashCode both cover exactly these
 * fields, so elements built from equal inputs compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class VeilModifierElement extends ModifierNodeElementBase<VeilModifierNode> {
    public final StateTransition<VisibilityPhase> transition;
    public final StateTransition<VisibilityPhase>.ChildAnimation<ColorUtils3, ColorVector> veilAnimation;
    public final EnterSpec enter;
    public final ExitSpec exit;
    public final TransformState mutableTransformState;

    public VeilModifierElement(StateTransition<VisibilityPhase> transition, StateTransition<VisibilityPhase>.ChildAnimation<ColorUtils3, ColorVector> veilAnimation, EnterSpec enter, ExitSpec exit, TransformState mutableTransformState) {
        this.transition = transition;
        this.veilAnimation = veilAnimation;
        this.enter = enter;
        this.exit = exit;
        this.mutableTransformState = mutableTransformState;
    }

    @Override 
    public boolean equals(Object other) {
        // Fields are compared in declaration order with the null-safe Intrinsics.areEqual,
        // returning at the first mismatch.
        if (this == other) {
            return true;
        } else if (!(other instanceof VeilModifierElement)) {
            return false;
        } else {
            VeilModifierElement that = (VeilModifierElement)other;
            if (!Intrinsics.areEqual(this.transition, that.transition)) {
                return false;
            } else if (!Intrinsics.areEqual(this.veilAnimation, that.veilAnimation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.enter, that.enter)) {
                return false;
            } else if (!Intrinsics.areEqual(this.exit, that.exit)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.mutableTransformState, that.mutableTransformState);
            }
        }
    }

    @Override 
    public int hashCode() {
        // Standard 31-multiplier combination that wraps on int overflow. For example, field hashes
        // 1, 2, 3, 4 and 5 give 1·31+2=33, then 33·31+3=1026, then 1026·31+4=31810, then
        // 31810·31+5=986115.
        int result = this.transition.hashCode();
        result = result * 31 + this.veilAnimation.hashCode();
        result = result * 31 + this.enter.hashCode();
        result = result * 31 + this.exit.hashCode();
        result = result * 31 + this.mutableTransformState.hashCode();
        return result;
    }

    @Override 
    public VeilModifierNode create() {
        return new VeilModifierNode(this.transition, this.veilAnimation, this.enter, this.exit, this.mutableTransformState);
    }

    @Override 
    public void update(VeilModifierNode node) {
        // All five setters run on every update, even when only one value changed, so the node
        // always ends up matching this element.
        node.setTransition(this.transition);
        node.setVeilAnimation(this.veilAnimation);
        node.setEnter(this.enter);
        node.setExit(this.exit);
        node.setMutableTransformState(this.mutableTransformState);
    }

    @Override 
    public String toString() {
        // Lists all five fields in declaration order, in the style of a Kotlin data class.
        String description = "VeilModifierElement(transition=" + this.transition + ", veilAnimation=" + this.veilAnimation + ", enter=" + this.enter + ", exit=" + this.exit + ", mutableTransformState=" + this.mutableTransformState + ")";
        return description;
    }
}
