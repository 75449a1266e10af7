/*
 * Returns EmptyIndicationInstance whatever indication and interaction source are passed; trace
 * start and end events are emitted only while a composition trace is in progress.
 */
package unnamed;

public final class IndicationFactory {

    @ApiMarker
    public static UpdateListener rememberIndication(Indication indication, InteractionSource interactionSource, Composer composer, int changed) {
        composer.U(1257603829);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1257603829, changed, -1, "androidx.compose.foundation.Indication.rememberUpdatedInstance (Indication.kt:74)");
        }
        EmptyIndicationInstance instance = EmptyIndicationInstance.INSTANCE;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.O();
        return instance;
    }
}
