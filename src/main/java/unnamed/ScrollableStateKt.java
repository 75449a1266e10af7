/*
 * Builds ScrollableState objects around a function that consumes a delta. The remembered form
 * caches one state per composition position and routes each delta through an updated-state holder,
 * so later compositions can swap the function without recreating the state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScrollableStateKt {
    public static final ScrollableState createScrollableState(Function1<? super Float, Float> consumeDelta) {
        return new DefaultScrollableState(consumeDelta);
    }

    public static final ScrollableState rememberScrollableState(Function1<? super Float, Float> consumeDelta, Composer composer, int channeledFlow) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-180460798, channeledFlow, -1, "androidx.compose.foundation.gestures.rememberScrollableState (ScrollableState.kt:169)");
        }
        // The holder is refreshed with consumeDelta on every call, while the cached state below is
        // built only once.
        ValueHolder5 rememberUpdatedState = FlowBuilders.toState(consumeDelta, composer, channeledFlow & 14);
        Object RealCompositionViewModel = composer.cachedValue();
        // Only the first composition at this position creates the state; after that the cached
        // object is returned as it is.
        if (RealCompositionViewModel == Composer.Companion.getEmpty()) {
            RealCompositionViewModel = createScrollableState(delta -> invokeScrollDelta$lambda$2(rememberUpdatedState, (float) delta));
            composer.updateCachedValue(RealCompositionViewModel);
        }
        ScrollableState scrollableState = (ScrollableState) RealCompositionViewModel;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return scrollableState;
    }

    /**
     * Reads the current function from the holder at each delta and returns its result as a float.
     */
    public static final float invokeScrollDelta$lambda$2(ValueHolder5 invokeScrollDelta$lambda, float delta) {
        return ((Number) ((Function1) invokeScrollDelta$lambda.getValue()).invoke(delta)).floatValue();
    }
}
