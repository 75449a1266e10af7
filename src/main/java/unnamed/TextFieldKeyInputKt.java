/*
 * Builds a composed Modifier that sends a text field's key events to a KeyEventProcessor.
 * wrapTextFieldKeyInput defers the work to composition through a factory lambda.
 * createTextFieldKeyInput then remembers a TextInputSession and a SelectionHandleState across
 * recompositions and builds a new processor from the current field state on each composition. It
 * reuses the remembered function reference unless the composer reports that the processor changed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class TextFieldKeyInputKt {

    public static Modifier createTextFieldKeyInput(final TextFieldState state, final TextFieldStyle style, final LayoutResult layoutResult, final boolean readOnly, final boolean singleLine, final TextFieldValue value, final KeyboardActions keyboardActions, final Function1 onLayoutResult, final int code, Modifier modifier, Composer composer, int changedFlags) {
        // The start and end of this replaceable group must stay paired on every path, including
        // the tracing branches.
        composer.startReplaceableGroup(851809892);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(851809892, changedFlags, -1, "androidx.compose.foundation.text.textFieldKeyInput.<anonymous> (TextFieldKeyInput.kt:256)");
        }
        // Remembered slots are read in call order, so the order of the remembered lookups below
        // must stay the same between compositions.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new TextInputSession();
            composer.updateRememberedValue(rememberedValue);
        }
        // Created on first composition and kept afterwards, so one session is shared by the
        // processors built on later compositions.
        final TextInputSession textInputSession = (TextInputSession) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new SelectionHandleState();
            composer.updateRememberedValue(rememberedValue2);
        }
        KeyEventProcessor keyEventProcessor = new KeyEventProcessor(state, style, layoutResult, readOnly, singleLine, textInputSession, value, keyboardActions, (SelectionHandleState) rememberedValue2, null, onLayoutResult, code, 512, null);
        Modifier.Companion companion2 = Modifier.Companion;
        // A new processor is built on every call, so whether the callback is rebuilt depends on
        // how the composer compares it with the stored value.
        boolean changed = composer.changed(keyEventProcessor);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed || rememberedValue3 == companion.getEmpty()) {
            rememberedValue3 = new KeyEventProcessorRef(keyEventProcessor);
            composer.updateRememberedValue(rememberedValue3);
        }
        // The remembered KeyEventProcessorRef serves as the factory function for the composed
        // modifier.
        Modifier composed = ComposedModifierKt.composed(companion2, (Function1) ((Adapter) rememberedValue3));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return composed;
    }

    public static final Modifier wrapTextFieldKeyInput(Modifier modifier, final TextFieldState state, final TextFieldStyle style, final LayoutResult layoutResult, final Function1<? super LayoutResult, Unit> onLayoutResult, final boolean readOnly, final boolean singleLine, final TextFieldValue value, final KeyboardActions keyboardActions, final int code) {
        // The lambda captures the field settings and runs createTextFieldKeyInput with the
        // receiver modifier and composer each time the modifier is composed.
        return ComposeChainUtils.withComposeFactory$default(modifier, null,
                (Function3<Modifier, Composer, Integer, Modifier>) (receiver, composer, changedFlags) -> createTextFieldKeyInput(state, style, layoutResult, readOnly, singleLine, value, keyboardActions, onLayoutResult, code, receiver, composer, changedFlags), 1, null);
    }
}
