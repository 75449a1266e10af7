/*
 * Builds fling behaviors. One is built from a spline decay of the platform decay provider, and one
 * is kept by the composer and rebuilt only when its input value changes.
 */
package unnamed;

public final class FlingBehaviorUtils {
    public static final PlatformFlingBehavior createDefaultFlingBehavior() {
        return new DefaultFlingBehavior(DecayFactory.createSplineDecay(PlatformDecay.getDecayProvider()), null, 2, null);
    }

    public static final ScrollFlingBehavior rememberPlatformDefaultFlingBehavior(Composer composer, final int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(162564459, changed, -1, "androidx.compose.foundation.gestures.rememberPlatformDefaultFlingBehavior (Scrollable.android.kt:28)");
        }
        // The value read here keys the remembered behavior, and composer.changed must be called on
        // every composition to track it.
        final tz4 flingDecay = LocalsHelper.currentDensity(composer, 0);
        final boolean decayChanged = composer.changed(flingDecay);
        Object update = composer.rememberedValue();
        // Recreate the behavior when the decay changes or nothing is remembered yet
        if (decayChanged || update == Composer.Companion.getEmpty()) {
            update = new DefaultFlingBehavior(flingDecay, null, 2, null);
            composer.updateRememberedValue(update);
        }
        final DefaultFlingBehavior defaultFlingBehavior = (DefaultFlingBehavior)update;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return defaultFlingBehavior;
    }
}
