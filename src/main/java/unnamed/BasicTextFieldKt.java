/*
 * Adapts a plain String text field to a core text field that works on a LayoutResult value, as a
 * Compose composable. BasicTextFieldImpl records per-argument change flags, fills in defaults, and
 * keeps two remembered states: the full field value and the last text seen. Each composition
 * copies the caller's text into the stored value, and a SideEffect writes back selection or
 * composition differences. Edits from the core field pass through handleValueChange, which reports
 * only text changes to onValueChange. Before returning it registers a restart lambda that
 * re-enters through restartBasicTextFieldImpl with the resolved arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class BasicTextFieldKt
{
    /**
     * Shared instance; DefaultTextFieldHandler keeps no fields, so one object serves every use.
     */
    public final static TextFieldHandler defaultHandler = DefaultTextFieldHandler.instance;
    /**
     * Minimum size of 40 by 40 dp, with both dimensions packed into one long by DpSize.
     */
    public final static long defaultMinSize = DpKt.DpSize(Dp.constructorImpl(40.0f), Dp.constructorImpl(40.0f));

    /**
     * Entry point used by the restart scope registered at the end of BasicTextFieldImpl. It
     * replays the captured arguments with bit 0 of changed set, which lets the implementation keep
     * the already-resolved defaults instead of recomputing them (see the check on changed & 1).
     */
    public static Unit restartBasicTextFieldImpl(
            String value,
            Function1 onValueChange,
            Modifier modifier,
            boolean enabled,
            boolean readOnly,
            TextStyle textStyle,
            KeyboardOptions keyboardOptions,
            HandlerSet keyboardActions,
            boolean singleLine,
            int maxLines,
            int minLines,
            TextFieldSelection selection,
            Function1 onTextLayout,
            Loader loader,
            Brush cursorBrush,
            Function3 decorationBox,
            int changed,
            int changed1,
            int defaults,
            Composer composer,
            int force)
    {
        // updateChangedFlags adjusts both flag words before the replay; the defaults mask passes
        // through unchanged, so the same parameters still count as defaulted.
        BasicTextFieldImpl(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, selection, onTextLayout, loader, cursorBrush, decorationBox, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Each parameter owns a three-bit slot in changed or changed1. value uses bits 1 to 3,
     * onValueChange bits 4 to 6, and so on up to maxLines at bits 28 to 30; minLines starts again
     * at bits 1 to 3 of changed1. The lower bit of a slot means unchanged and the next bit means
     * changed. defaults has one bit per parameter, with modifier at 4.
     */
    public static final void BasicTextFieldImpl(
            final String value,
            final Function1<? super String, Unit> onValueChange,
            Modifier modifier,
            boolean enabled,
            boolean readOnly,
            TextStyle textStyle,
            KeyboardOptions keyboardOptions,
            HandlerSet keyboardActions,
            boolean singleLine,
            int maxLines,
            int minLines,
            TextFieldSelection selection,
            Function1<? super TextLayoutResult, Unit> onTextLayout,
            Loader loader,
            Brush cursorBrush,
            Function3<? super Function2<? super Composer, ? super Integer, Unit>, ? super Composer, ? super Integer, Unit> decorationBox,
            Composer composer,
            final int changed,
            final int changed1,
            final int defaults)
    {
        int flags = changed;
        int flags1 = changed1;
        // Opens the restart group under a fixed key; every path below reaches endRestartGroup,
        // which must pair with this call.
        Composer composer3 = composer.startRestartGroup(2026950908);
        // record which arguments changed since the last composition
        if ((changed & 6) == 0) {
            // Computed only when the caller left the slot empty: an unchanged value yields 2 and a
            // new one yields 4, while a slot the caller already filled is kept as given.
            flags = (composer3.changed(value) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            flags |= (composer3.changedInstance(onValueChange) ? 32 : 16);
        }
        int modifierDefault = defaults & 4;
        Modifier modifier3;
        if (modifierDefault != 0) {
            // A defaulted parameter gets both low bits of its slot (384 = 128 + 256), so its
            // unchanged bit is set and it counts as unchanged in the skip check below.
            flags |= 384;
            modifier3 = modifier;
        }
        else if ((changed & 384) == 0) {
            modifier3 = modifier;
            flags |= (composer3.changed(modifier) ? 256 : 128);
        }
        else {
            modifier3 = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            flags |= 3072;
        }
        else if ((changed & 3072) == 0) {
            flags |= (composer3.changed(enabled) ? 2048 : 1024);
        }
        int readOnlyDefault = defaults & 16;
        if (readOnlyDefault != 0) {
            flags |= 24576;
        }
        else if ((changed & 24576) == 0) {
            flags |= (composer3.changed(readOnly) ? 16384 : 8192);
        }
        int textStyleDefault = defaults & 32;
        TextStyle textStyle3;
        if (textStyleDefault != 0) {
            flags |= 196608;
            textStyle3 = textStyle;
        }
        else {
            textStyle3 = textStyle;
            if ((changed & 196608) == 0) {
                flags |= (composer3.changed(textStyle) ? 131072 : 65536);
            }
        }
        int keyboardOptionsDefault = defaults & 64;
        KeyboardOptions keyboardOptions3;
        if (keyboardOptionsDefault != 0) {
            flags |= 1572864;
            keyboardOptions3 = keyboardOptions;
        }
        else {
            keyboardOptions3 = keyboardOptions;
            if ((changed & 1572864) == 0) {
                flags |= (composer3.changed(keyboardOptions) ? 1048576 : 524288);
            }
        }
        int keyboardActionsDefault = defaults & 128;
        HandlerSet handlerSet4;
        if (keyboardActionsDefault != 0) {
            flags |= 12582912;
            handlerSet4 = keyboardActions;
        }
        else {
            handlerSet4 = keyboardActions;
            if ((changed & 12582912) == 0) {
                flags |= (composer3.changed(keyboardActions) ? 8388608 : 4194304);
            }
        }
        int singleLineDefault = defaults & 256;
        if (singleLineDefault != 0) {
            flags |= 100663296;
        }
        else if ((changed & 100663296) == 0) {
            flags |= (composer3.changed(singleLine) ? 67108864 : 33554432);
        }
        if ((changed & 805306368) == 0) {
            // maxLines is marked changed (bit 29) only when it was passed explicitly and differs;
            // a defaulted or unchanged value gets the unchanged bit 28.
            flags |= ((defaults & 512) == 0 && composer3.changed(maxLines)) ? 536870912 : 268435456;
        }
        int minLinesDefault = defaults & 1024;
        if (minLinesDefault != 0) {
            // The second flag word is built from changed1 here; if neither branch runs, flags1
            // keeps the copy made at the top.
            flags1 = changed1 | 6;
        }
        else if ((changed1 & 6) == 0) {
            flags1 = changed1 | (composer3.changed(minLines) ? 4 : 2);
        }
        int selectionDefault = defaults & 2048;
        if (selectionDefault != 0) {
            flags1 |= 48;
        }
        else if ((changed1 & 48) == 0) {
            flags1 |= (composer3.changed(selection) ? 32 : 16);
        }
        int onTextLayoutDefault = defaults & 4096;
        if (onTextLayoutDefault != 0) {
            flags1 |= 384;
        }
        else if ((changed1 & 384) == 0) {
            flags1 |= (composer3.changedInstance(onTextLayout) ? 256 : 128);
        }
        int loaderDefault = defaults & 8192;
        if (loaderDefault != 0) {
            flags1 |= 3072;
        }
        else if ((changed1 & 3072) == 0) {
            flags1 |= (composer3.changed(loader) ? 2048 : 1024);
        }
        int cursorBrushDefault = defaults & 16384;
        if (cursorBrushDefault != 0) {
            flags1 |= 24576;
        }
        else if ((changed1 & 24576) == 0) {
            flags1 |= (composer3.changed(cursorBrush) ? 16384 : 8192);
        }
        int decorationBoxDefault = defaults & 32768;
        if (decorationBoxDefault != 0) {
            flags1 |= 196608;
        }
        else if ((changed1 & 196608) == 0) {
            flags1 |= (composer3.changedInstance(decorationBox) ? 131072 : 65536);
        }
        Loader loader2;
        Brush brush2;
        Function3 function3;
        TextFieldSelection selection2;
        Function1 function1;
        // The body runs unless every slot's unchanged bit is set and bit 0 is clear, or when the
        // composer refuses to skip. For example, a new value leaves bit 1 clear, so flags &
        // 306783379 no longer equals 306783378 and the field recomposes.
        if (composer3.shouldExecute((flags & 306783379) != 306783378 || (flags1 & 74899) != 74898, flags & 1)) {
            composer3.startDefaults();
            // On a replay with valid defaults, the incoming arguments are already the resolved
            // ones captured by the restart lambda, so the defaults group is skipped and they are
            // used as they are.
            if ((changed & 1) != 0 && !composer3.getDefaultsInvalid()) {
                composer3.skipToGroupEnd();
                // The mask 0x8fffffff clears bits 28 to 30, dropping the maxLines slot when
                // maxLines was defaulted, because its value is derived from singleLine rather than
                // passed in.
                flags = (defaults & 512) != 0 ? flags & 0x8fffffff : flags;
                selection2 = selection;
                function3 = decorationBox;
                loader2 = loader;
                brush2 = cursorBrush;
                function1 = onTextLayout;
            }
            else {
                if (modifierDefault != 0) {
                    modifier3 = Modifier.Companion;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                if (textStyleDefault != 0) {
                    textStyle3 = TextStyle.Companion.getDefault();
                }
                if (keyboardOptionsDefault != 0) {
                    keyboardOptions3 = KeyboardOptions.Companion.getDefault();
                }
                handlerSet4 = keyboardActionsDefault != 0 ? HandlerSet.factory.getDefault() : handlerSet4;
                if (singleLineDefault != 0) {
                    singleLine = false;
                }
                if ((defaults & 512) != 0) {
                    // Default maxLines follows singleLine: true gives 1 and false gives
                    // Integer.MAX_VALUE. This must run after singleLine's own default has been
                    // applied.
                    maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                    flags &= 0x8fffffff;
                }
                minLines = minLinesDefault != 0 ? 1 : minLines;
                selection2 = selectionDefault != 0 ? TextFieldSelection.Companion.getDefault() : selection;
                if (onTextLayoutDefault != 0) {
                    // The default onTextLayout is a no-op lambda created once and remembered, so
                    // later compositions hand the same instance to the core field.
                    Object remembered = composer3.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = (Function1<TextLayoutResult, Unit>) result -> onFocusEvent(result);
                        composer3.updateRememberedValue(remembered);
                    }
                    function1 = (Function1) remembered;
                }
                else {
                    function1 = onTextLayout;
                }
                if (loaderDefault != 0) {
                    // The default loader is null; the default cursor brush below is solid black.
                    loader2 = null;
                }
                else {
                    loader2 = loader;
                }
                if (cursorBrushDefault != 0) {
                    brush2 = new SolidColor(Color.Companion.getBlack(), null);
                }
                else {
                    brush2 = cursorBrush;
                }
                if (decorationBoxDefault != 0) {
                    function3 = BasicTextFieldSingletons.INSTANCE.getDecorationBox();
                }
                else {
                    function3 = decorationBox;
                }
            }
            composer3.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2026950908, flags, flags1, "androidx.compose.foundation.text.BasicTextField (BasicTextField.kt:815)");
            }
            // The full field value is created only on the first composition and seeded with the
            // initial text; later compositions reuse it.
            Object rememberedState = composer3.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedState == companion.getEmpty()) {
                MutableState mutableStateOf = FlowBuilders.mutableStateOf$default(new LayoutResult(value, 0L, null, 6, null), null, 2, null);
                composer3.updateRememberedValue(mutableStateOf);
                rememberedState = mutableStateOf;
            }
            final MutableState textFieldValueState = (MutableState) rememberedState;
            // Each composition builds a copy of the stored value that carries the caller's current
            // text. This copy, not the stored value, is what the core field receives.
            final LayoutResult layoutResult = LayoutResult.copy$default(getTextFieldValue(textFieldValueState), value, 0L, null, 6, null);
            boolean changed2 = composer3.changed(layoutResult);
            Object rememberedEffect = composer3.rememberedValue();
            // The side-effect lambda is rebuilt whenever that copy changes. SideEffect runs it
            // after the composition is applied, and updateTextFieldValue stores the copy only if
            // selection or composition differ.
            if (changed2 || rememberedEffect == companion.getEmpty()) {
                rememberedEffect = (Function0<Unit>) () -> updateTextFieldValue(layoutResult, textFieldValueState);
                composer3.updateRememberedValue(rememberedEffect);
            }
            EffectsKt.SideEffect((Function0) rememberedEffect, composer3, 0);
            // True only when the value slot was marked changed at the top: an unchanged value
            // gives (flags & 14) == 2, a new one gives 4.
            boolean valueChanged = (flags & 14) == 4;
            Object rememberedText = composer3.rememberedValue();
            // The last-text state is replaced with a fresh one whenever the caller passes new
            // text, so after a new value it starts from that value rather than from an older edit.
            if (valueChanged || rememberedText == companion.getEmpty()) {
                rememberedText = FlowBuilders.mutableStateOf$default(value, null, 2, null);
                composer3.updateRememberedValue(rememberedText);
            }
            final MutableState textState = (MutableState) rememberedText;
            ImeOptions imeOptions = keyboardOptions3.toImeOptions(singleLine);
            final boolean b6 = !singleLine;
            // A single-line field forces both minLines and maxLines to 1, whatever was passed, and
            // the inverse of singleLine goes to the core field.
            int minLines3 = singleLine ? 1 : minLines;
            int maxLines3 = singleLine ? 1 : maxLines;
            // The edit callback is rebuilt when the text state is a new instance or the
            // onValueChange slot is marked changed ((flags & 112) == 32), so it closes over the
            // current state and listener.
            boolean changed3 = composer3.changed(textState) | ((flags & 112) == 32);
            Object rememberedCallback = composer3.rememberedValue();
            if (changed3 || rememberedCallback == companion.getEmpty()) {
                rememberedCallback = (Function1<LayoutResult, Unit>) newValue -> handleValueChange(onValueChange, textFieldValueState, textState, newValue);
                composer3.updateRememberedValue(rememberedCallback);
            }
            final Function1 function8 = (Function1) rememberedCallback;
            // Shifting flags1 left by 9 moves its slots to the core field's parameter positions.
            // Selection's bits 4 to 6 land on bits 13 to 15 (0xE000), and onTextLayout, loader and
            // cursorBrush follow in the next three slots.
            int shifted = flags1 << 9;
            // In the first flag word, modifier stays at bits 7 to 9 and textStyle moves down by 6
            // from bits 16 to 18. In the second word, keyboardActions moves down by 15 to bits 7
            // to 9, enabled and readOnly keep their bits, and decorationBox comes from flags1.
            // value and onValueChange have no slot here because the core field receives the new
            // layoutResult and the wrapped callback instead.
            CoreTextFieldKt.CoreTextField(layoutResult, function8, modifier3, textStyle3, selection2, function1, loader2, brush2, b6, maxLines3, minLines3, imeOptions, handlerSet4, enabled, readOnly, function3, null, composer3,
                    flags & 0x380 | flags >> 6 & 0x1C00 | shifted & 0xE000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1C00000,
                    flags >> 15 & 0x380 | flags & 0x1C00 | flags & 0xE000 | flags1 & 0x70000, 65536);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // Skipped composition: the previous output stays, and the incoming arguments pass to
            // the restart lambda as they are.
            composer3.skipToGroupEnd();
            function3 = decorationBox;
            selection2 = selection;
            function1 = onTextLayout;
            loader2 = loader;
            brush2 = cursorBrush;
        }
        final int maxLines4 = maxLines;
        final int minLines4 = minLines;
        // endRestartGroup returns null when there is no scope to restart. Otherwise the lambda
        // captures the resolved arguments and the original flag words, so a later recomposition
        // replays this call.
        final ScopeUpdateScope restart = composer3.endRestartGroup();
        if (restart != null) {
            final Modifier modifier4 = modifier3;
            final boolean enabled4 = enabled;
            final boolean readOnly4 = readOnly;
            final TextStyle textStyle4 = textStyle3;
            final KeyboardOptions keyboardOptions4 = keyboardOptions3;
            final HandlerSet handlerSet5 = handlerSet4;
            final boolean singleLine4 = singleLine;
            final TextFieldSelection selection4 = selection2;
            final Function1 function4 = function1;
            final Loader loader4 = loader2;
            final Brush brush4 = brush2;
            final Function3 function5 = function3;
            restart.updateScope((Composer restartComposer, Integer force) -> restartBasicTextFieldImpl(value, onValueChange, modifier4, enabled4, readOnly4, textStyle4, keyboardOptions4, handlerSet5, singleLine4, maxLines4, minLines4, selection4, function4, loader4, brush4, function5, changed, changed1, defaults, restartComposer, force));
        }
    }

    /**
     * No-op used as the default onTextLayout callback.
     */
    public static final Unit onFocusEvent(TextLayoutResult textLayoutResult) {
        return Unit.INSTANCE;
    }

    public static final LayoutResult getTextFieldValue(MutableState<LayoutResult> textFieldValueState) {
        return textFieldValueState.getValue();
    }

    public static final void setTextFieldValue(MutableState<LayoutResult> textFieldValueState, LayoutResult value) {
        textFieldValueState.setValue(value);
    }

    // only replaces the stored value when selection or composition differ
    public static final Unit updateTextFieldValue(LayoutResult newValue, MutableState textFieldValueState) {
        // Runs as the side effect after each composition that built a new value; selection is
        // compared as a packed TextRange and composition by equality.
        if (!TextRange.equalsPacked(newValue.getSelection(), BasicTextFieldKt.getTextFieldValue(textFieldValueState).getSelection()) || !Intrinsics.areEqual(newValue.getComposition(), BasicTextFieldKt.getTextFieldValue(textFieldValueState).getComposition())) {
            BasicTextFieldKt.setTextFieldValue(textFieldValueState, newValue);
        }
        return Unit.INSTANCE;
    }

    public static final String getTextValue(MutableState<String> textState) {
        return textState.getValue();
    }

    public static final void setTextValue(MutableState<String> textState, String value) {
        textState.setValue(value);
    }

    /**
     * Called by the core field on every edit. The full value is always stored, but onValueChange
     * fires only when the text differs from the last known text, so a selection-only change, such
     * as moving the cursor within "abc", produces no callback.
     */
    public static final Unit handleValueChange(Function1 onValueChange, MutableState textFieldValueState, MutableState textState, LayoutResult newValue) {
        setTextFieldValue(textFieldValueState, newValue);
        // The comparison must happen before textState is overwritten on the next line, or it would
        // always find the texts equal.
        final boolean b = Intrinsics.areEqual(getTextValue(textState), newValue.getText());
        setTextValue(textState, newValue.getText());
        if (!b) {
            onValueChange.invoke(newValue.getText());
        }
        return Unit.INSTANCE;
    }
}
