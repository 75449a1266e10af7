/*
 * Holds two composable lambdas in static fields, each built once with composableLambdaInstance
 * under a fixed key. promptContent shows FeedbackStorePrompt for the BAZAAR store with a dismiss
 * handler that does nothing. emptyContent emits no UI and only opens and closes a trace section.
 * Both bodies follow the same pattern: they skip when the composer allows it, and otherwise run
 * with optional tracing under the key used at registration.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FeedbackStorePromptSingletons {

    public static final FeedbackStorePromptSingletons INSTANCE = new FeedbackStorePromptSingletons();

    public static Function2<Composer, Integer, Unit> promptEmptyContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(271841578, false,
            (Function2<Composer, Integer, Unit>) FeedbackStorePromptSingletons::emptyContentBody);

    public static Function2<Composer, Integer, Unit> promptContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(861678066, false,
            (Function2<Composer, Integer, Unit>) FeedbackStorePromptSingletons::promptContentBody);

    public static Unit promptContentBody(Composer composer, int i2) {
        // When the low two bits of the changed flags equal 2, no parameters changed and the
        // composer may skip the body; for example, i2 = 2 can skip, while i2 = 0 or 1 runs.
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(861678066, i2, -1, "org.example.maps.feedback.submit.ui.ComposableSingletons$FeedbackStorePromptKt.lambda$861678066.<anonymous> (FeedbackStorePrompt.kt:122)");
            }
            FeedbackStore feedbackStore = FeedbackStore.BAZAAR;
            // The dismiss callback is remembered so it is created only once
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == Composer.Companion.getEmpty()) {
                // The handler ignores the event, so dismissing the prompt triggers no action from
                // here.
                onDismiss = (Function1<PromptDismissEvent, Unit>) promptDismissEvent -> onPromptDismissed(promptDismissEvent);
                composer.updateRememberedValue(onDismiss);
            }
            FeedbackStorePromptKt.FeedbackStorePrompt(feedbackStore, (Function1) onDismiss, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted content in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit emptyContentBody(Composer composer, int i2) {
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(271841578, i2, -1, "org.example.maps.feedback.submit.ui.ComposableSingletons$FeedbackStorePromptKt.lambda$271841578.<anonymous> (FeedbackStorePrompt.kt:98)");
            }
            // No content is emitted, so this body only pairs the trace start with its end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPromptDismissed(PromptDismissEvent promptDismissEvent) {
        return Unit.INSTANCE;
    }

    /**
     * Only promptContent has a getter; emptyContent is reached through its static field.
     */
    public final Function2<Composer, Integer, Unit> getPromptContent() {
        return promptContent;
    }
}
