/*
 * Creates one composable lambda when the class loads and keeps it in a static field. Its body
 * draws nothing and only emits trace start and end events while tracing is active.
 * getDialogContent returns that same instance on every call.
 */
package unnamed;

import kotlin.Unit;

public final class AndroidDialogSingletons {
    public static final AndroidDialogSingletons INSTANCE = new AndroidDialogSingletons();
    public static Function22<Composer, Integer, Unit> lambda210148896 = (Function22<Composer, Integer, Unit>) (Function22) ComposableLambdaKt.composableLambdaInstance(210148896, false, (Function22<Composer, Integer, Unit>) AndroidDialogSingletons::content);

    // Empty dialog content that only records trace events.
    public static Unit content(Composer composer, int i) {
        // The first argument is true unless the low two bits of the flags equal 2. When
        // shouldExecute returns false, the group is skipped through skipToGroupEnd.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventStart(210148896, i, -1, "androidx.compose.ui.window.ComposableSingletons$AndroidDialog_androidKt.lambda$210148896.<anonymous> (AndroidDialog.android.kt:301)");
            }
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function22<Composer, Integer, Unit> getDialogContent() {
        return lambda210148896;
    }
}
