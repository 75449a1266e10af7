/*
 * Makes a fixed animated float state callable as a three-argument Compose lambda. invoke casts its
 * arguments and calls getAnimatedFloat, which returns the stored value unchanged between paired
 * composer and trace calls.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class AnimatedFloatProvider implements Function3 {
    public final jh7<Float> value;

    @Override
    public Object invoke(Object segment, Object composer, Object changed) {
        return this.getAnimatedFloat((f8m.b)segment, (Composer)composer, ((Number)changed).intValue());
    }

    public AnimatedFloatProvider(jh7<Float> value) {
        this.value = value;
    }

    public final jh7<Float> getAnimatedFloat(f8m.b<bq9> animateTo, Composer $composer, int $changed) {
        $composer.U(-709912974);
        // traceEventStart and traceEventEnd each run only while a trace is in progress, so the two
        // stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-709912974, $changed, -1, "androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:390)");
        }

        jh7<Float> value = this.value;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.O();
        return value;
    }
}
