/*
 * Remembers a PrefetchWindow for a lazy list state and a beyond-bounds item count, and recreates
 * it only when either input changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class LazyListBeyondBoundsKt {

    public static final BeyondBoundsState rememberLazyListBeyondBoundsState(LazyListState lazyListState, int beyondBoundsItemCount, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1877443446, changed, -1, "androidx.compose.foundation.lazy.rememberLazyListBeyondBoundsState (LazyListBeyondBoundsModifier.kt:27)");
        }
        // Each parameter has a 3-bit change field. composer.changed is consulted only when the
        // field is 0 (unknown), because (field ^ 6) > 4 holds only then. Otherwise the field value
        // 4 alone marks a change; for example, changed 4 invalidates without comparing
        // lazyListState.
        int invalid = ((changed & 0xe ^ 6) > 4 && composer.changed(lazyListState) || (changed & 6) == 4 ? 1 : 0)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(beyondBoundsItemCount) || (changed & 0x30) == 32 ? 1 : 0);
        Object rememberedValue = composer.rememberedValue();
        if (invalid != 0 || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new PrefetchWindow(lazyListState, beyondBoundsItemCount);
            composer.updateRememberedValue(rememberedValue);
        }
        PrefetchWindow prefetchWindow = (PrefetchWindow) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return prefetchWindow;
    }

}
