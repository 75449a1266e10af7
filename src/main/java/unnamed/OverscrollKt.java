/*
 * Compose helpers for overscroll. A composition local supplies a provider of overscroll effects,
 * and rememberOverscrollEffect reads that provider and caches the effect it yields across
 * recompositions. overscroll attaches an effect's modifier to a chain.
 */
package unnamed;

public final class OverscrollKt {
    public static final StateSourceBase<StateHolder2> LocalOverscrollFactory = CompositionLocalHelper.createLocal(OverscrollKt::createProvider);

    public static StateHolder2 createProvider(Composer2 composer3) {
        return DefaultValues.createDefaultProvider(composer3);
    }

    public static final StateSourceBase<StateHolder2> getLocalOverscrollFactory() {
        return LocalOverscrollFactory;
    }

    /**
     * If effect is null, or its modifier is null or the empty Modifier.Companion, a
     * StateWrapperFactory wrapping effect is appended instead; otherwise the effect's own modifier
     * is appended.
     */
    public static final Modifier overscroll(Modifier modifier, OverscrollHandle effect) {
        Modifier modifier2;
        if (effect == null || (modifier2 = effect.getEffectModifier()) == null) {
            modifier2 = Modifier.Companion;
        }
        return modifier.then(modifier2 == Modifier.Companion ? new StateWrapperFactory(effect) : modifier2);
    }

    /**
     * Every return path must call endReplaceableGroup, including the early null return, to match
     * startReplaceableGroup; the trace start and end calls are paired the same way.
     */
    public static final OverscrollHandle rememberOverscrollEffect(Composer composer, int i) {
        composer.startReplaceableGroup(282942128);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(282942128, i, -1, "androidx.compose.foundation.rememberOverscrollEffect (Overscroll.kt:343)");
        }
        StateHolder2 valueEmittingFlow = composer.consume(OverscrollKt.getLocalOverscrollFactory());
        // With no provider in scope, there is no effect to remember and null is returned.
        if (valueEmittingFlow == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return null;
        }
        boolean areEqual = composer.changed(valueEmittingFlow);
        Object rememberedValue = composer.rememberedValue();
        // The effect is recreated only when the provider instance has changed or nothing has been
        // remembered yet; otherwise the cached effect is reused.
        if (areEqual || rememberedValue == Composer.Companion.getEmpty()) {
            OverscrollHandle state2 = valueEmittingFlow.getState();
            composer.updateRememberedValue(state2);
            rememberedValue = state2;
        }
        OverscrollHandle effect = (OverscrollHandle) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return effect;
    }
}
