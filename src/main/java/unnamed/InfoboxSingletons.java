/*
 * Holds two Jetpack Compose lambdas created once, when the class loads, through
 * composableLambdaInstance, so every composition reuses the same instances. fabContentLambda only
 * emits trace events and draws nothing. editButtonLambda draws an ActionButton with a fixed label,
 * 16 dp padding and a click handler that does nothing. Both receive the composer and its change
 * bits and skip their whole group when Compose reports nothing to run.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InfoboxSingletons {
    public static final InfoboxSingletons INSTANCE = new InfoboxSingletons();
    public static Function22<Composer, Integer, Unit> fabContentLambda = (Function22<Composer, Integer, Unit>) (Function22) ComposableLambdaKt.composableLambdaInstance(-1904976760, false,
            (Function22<Composer, Integer, Unit>) InfoboxSingletons::fabContentLambda$lambda$0);

    public static Function22<Composer, Integer, Unit> editButtonLambda = (Function22<Composer, Integer, Unit>) (Function22) ComposableLambdaKt.composableLambdaInstance(-16771077, false,
            (Function22<Composer, Integer, Unit>) InfoboxSingletons::editButtonLambda$lambda$1);

    public final Function22<Composer, Integer, Unit> getFabContentLambda() {
        return fabContentLambda;
    }

    public static Unit fabContentLambda$lambda$0(Composer composer, int i) {
        // (i & 3) != 2 is passed as the "parameters changed" flag. When shouldExecute returns
        // false, skipToGroupEnd keeps what was emitted before instead of running the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace calls happen only while a composition trace is being recorded, so normal runs
            // pay only for the check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1904976760, i, -1, "org.belrotro.infobox.view.compose.ComposableSingletons$InfoboxFloatingActionKt.lambda$-1904976760.<anonymous> (InfoboxFloatingAction.kt:43)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit editButtonLambda$lambda$1(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-16771077, i, -1, "org.belrotro.infobox.view.compose.ComposableSingletons$InfoboxFloatingActionKt.lambda$-16771077.<anonymous> (InfoboxFloatingAction.kt:118)");
            }
            // The click handler is stored in the composition's remembered slot. The first run
            // finds the Empty sentinel, creates the lambda and stores it. Later recompositions get
            // the same instance back, so ActionButton is not handed a new handler each time.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Unit>) () -> editButtonLambda$lambda$1$lambda$0();
                composer.updateRememberedValue(remembered);
            }
            // The label is a fixed string and the padding comes from PaddingModifier2.padding with
            // 16 dp.
            ActionButtonKt.ActionButton("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0648\u06cc\u0698\u06af\u06cc\u200c\u0647\u0627", null, (Function0) remembered,
                    PaddingModifier2.padding(Modifier.Companion, Dp.m(16.0F)),
                    composer, 3510, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the edit button's click handler: it returns Unit and has no other effect.
     */
    public static final Unit editButtonLambda$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }
}
