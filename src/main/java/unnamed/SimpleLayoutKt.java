/*
 * Composable that lays out content with SimpleLayoutMeasurePolicy. It folds changed into dirty
 * bits for modifier and content and runs the body only when restartComposer.n agrees. In that case
 * it passes node values through ComposerFactory and invokes content. It then registers a restart
 * lambda whenever a scope is returned.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SimpleLayoutKt {
    public static Unit SimpleLayout(Modifier modifier, Function2 content, int changed, int defaultMask, Composer composer, int unusedChanged) {
        // Restart entry: ORs bit 1 into changed and normalizes the result with
        // ChangedFlags.updateChangedFlags before calling the main overload.
        SimpleLayout(modifier, content, composer, ChangedFlags.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static final void SimpleLayout(Modifier modifier, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaultMask) {
        Composer restartComposer = composer.g(-1854833411);
        int defaultModifier = defaultMask & 1;
        // Collect which parameters changed since the last composition
        int dirty;
        // Slot 0x6 belongs to modifier. A default modifier marks it 6; if the caller left it 0,
        // T(modifier) picks 4 or 2; otherwise the caller's bits stand.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.T(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slot 0x30 works the same way for content, with 32 or 16 from D(content).
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.D(content) ? 32 : 16;
        }
        // The first argument is false only when bits 0x2 and 0x10 are set and 0x1 is clear; for
        // example, changed 0 with both checks false gives dirty 18.
        if (restartComposer.n((dirty & 0x13) != 18, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.k()) {
                ComposerKt.n(-1854833411, dirty, -1, "androidx.compose.foundation.text.selection.SimpleLayout (SimpleLayout.kt:30)");
            }
            Object policy = restartComposer.B();
            // Any value other than Composer.Companion.a() is reused as the policy; otherwise
            // INSTANCE is used and passed to r.
            if (policy == Composer.Companion.a()) {
                policy = SimpleLayoutMeasurePolicy.INSTANCE;
                restartComposer.r(policy);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) policy;
            int compositeKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.p();
            Modifier materialized = ComposeChainUtils.resolveGroup(restartComposer, modifier);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = node.k();
            // Equals (((dirty >> 3) & 0xE) << 6) | 6, so content receives the content slot shifted
            // down three bits: 32 becomes 4 and 16 becomes 2.
            int contentChanged = (dirty >> 3 & 0xE | 0x180 | dirty << 3 & 0x70) << 6 & 0x380 | 6;
            if (!Objects.nonNull(restartComposer.j())) {
                ComposablesKt.d();
            }
            restartComposer.H();
            if (restartComposer.e()) {
                restartComposer.E(factory);
            } else {
                restartComposer.q();
            }
            Composer updater = ComposerFactory.wrap(restartComposer);
            ComposerFactory.set(updater, measurePolicy, node.m());
            ComposerFactory.set(updater, localMap, node.o());
            ComposerFactory.set(updater, compositeKeyHash, node.l());
            ComposerFactory.update(updater, node.j());
            ComposerFactory.set(updater, materialized, node.n());
            content.invoke(restartComposer, contentChanged >> 6 & 0xE);
            restartComposer.u();
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            restartComposer.K();
        }
        ScopeUpdate scope = restartComposer.k();
        if (scope != null) {
            // A lambda may capture only effectively final locals, and modifier may have been
            // reassigned above.
            Modifier finalModifier = modifier;
            scope.updateScope((composer1, changed1) -> SimpleLayout(finalModifier, content, changed, defaultMask, composer1, changed1));
        }
    }
}
