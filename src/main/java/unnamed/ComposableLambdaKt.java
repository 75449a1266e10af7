/*
 * Helpers for composable lambdas. Shift helpers place a small value into a 3-bit slot of an int.
 * rememberComposableLambda keeps one ComposableLambdaImpl per composer slot and refreshes its
 * block on every call, while createComposableLambda builds one without remembering it.
 * areEquivalent decides whether two invalidation targets count as the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComposableLambdaKt {
    public static final Object SENTINEL = new Object();

    // Shifts the value into the 3-bit slot selected by the slot index modulo 10.
    public static final int calcShift(int i, int i2) {
        // The shift is slot times 3 plus 1, so bit 0 of the result is always clear; for example
        // calcShift(2, 3) shifts by 10 giving 2048, and slot 12 wraps to slot 2, a shift of 7.
        return i << ((i2 % 10) * 3 + 1);
    }

    public static final int calcShiftFromTwo(int i) {
        return calcShift(2, i);
    }

    public static final int calcShiftFromOne(int i) {
        return calcShift(1, i);
    }

    public static final ComposableLambda rememberComposableLambda(int i, boolean z, Object obj, Composer composer, int i2) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1573003438, i2, -1, "androidx.compose.runtime.internal.rememberComposableLambda (ComposableLambda.kt:1372)");
        }
        Object rememberedValue = composer.rememberedValue();
        // Empty marks a slot with nothing stored yet, so the impl is created and stored only on
        // the first pass; later calls reuse the stored instance.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ComposableLambdaImpl(i, z, obj);
            composer.updateRememberedValue(rememberedValue);
        }
        ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) rememberedValue;
        // update runs on every call, including the first, so a reused instance always holds the
        // obj from the latest call.
        composableLambdaImpl.update(obj);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return composableLambdaImpl;
    }

    public static final ComposableLambda createComposableLambda(int i, boolean z, Object obj) {
        return new ComposableLambdaImpl(i, z, obj);
    }

    /**
     * A null previous is always equivalent. When both are ScopedInvalidatable, they match if
     * previous is no longer valid, the two are equal, or they share a scope. Any other non-null
     * pairing, such as a plain Invalidatable, gives false.
     */
    public static final boolean areEquivalent(Invalidatable previous, Invalidatable invalidatable) {
        if (previous != null) {
            if (previous instanceof ScopedInvalidatable && invalidatable instanceof ScopedInvalidatable) {
                ScopedInvalidatable scopedPrevious = (ScopedInvalidatable) previous;
                if (!scopedPrevious.isValid() || Intrinsics.areEqual(previous, invalidatable) || Intrinsics.areEqual(scopedPrevious.getScope(), ((ScopedInvalidatable) invalidatable).getScope())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
