/*
 * A three-argument function that takes a transition segment, a Composer and an int, and picks one
 * of two animated float values for a text field phase change.
 */
package unnamed;

public final class gll implements Function2Lambda {

    public final AnimatedValue<Float> a;
    public final AnimatedValue<Float> b;

    public gll(AnimatedValue<Float> first, AnimatedValue<Float> second) {
        a = first;
        b = second;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments are cast in order to the segment, the Composer and a Number unboxed to int; an
        // argument of any other type throws ClassCastException.
        return b((StateTransition.Segment<TextFieldPhase>) obj, (Composer) obj2, ((Number) obj3).intValue());
    }

    public final AnimatedValue<Float> b(StateTransition.Segment<TextFieldPhase> segment, Composer composer, int changed) {
        composer.U(-984009111);
        if (ComposerKt.k()) {
            ComposerKt.n(-984009111, changed, -1, "androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:404)");
        }
        TextFieldPhase focused = TextFieldPhase.Focused;
        TextFieldPhase unfocusedEmpty = TextFieldPhase.UnfocusedEmpty;
        // Picks a for Focused to UnfocusedEmpty, b for UnfocusedEmpty to Focused or for
        // UnfocusedNotEmpty to UnfocusedEmpty, and a for any other transition.
        AnimatedValue<Float> spec = segment.isTransition(focused, unfocusedEmpty) ? this.a : !segment.isTransition(unfocusedEmpty, focused) && !segment.isTransition(TextFieldPhase.UnfocusedNotEmpty, unfocusedEmpty) ? this.a : this.b;
        if (ComposerKt.k()) {
            ComposerKt.m();
        }
        composer.O();
        return spec;
    }
}
