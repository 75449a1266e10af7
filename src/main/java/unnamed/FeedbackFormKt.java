/*
 * Draws a feedback form with the Compose runtime: a column holding a single-line contact field, a
 * taller message field, an optional send-log toggle row and a submit button. Each user action
 * becomes a FeedbackEvent passed to the caller's onEvent callback; the form keeps no state of its
 * own beyond remembered callbacks. Every composable follows the same protocol: it opens a restart
 * group, computes dirty flags per parameter, skips its body when all inputs are unchanged, and
 * registers a restart lambda so the runtime can recompose it alone. Node creation, setter calls
 * and endNode calls must stay in matching nested order.
 */
package unnamed;

import androidx.compose.ui.node.c;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class FeedbackFormKt {
    /**
     * Shared by the decoration's background and its border, so both are clipped to the same 4 dp
     * corners.
     */
    public static final Shape roundedShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.of(4));
    public static final float borderWidth = Dp.of(1);
    public static final float minFieldHeight = Dp.of(40);
    public static final float contentHeight = Dp.of(168);

    /**
     * The three *Recompose helpers are the targets of the restart lambdas: they replay the
     * original arguments and flags with bit 0 set (changed | 1), which forces the body to run
     * instead of skipping.
     */
    public static Unit feedbackTextFieldRecompose(String text, Function1 onValueChange, int labelRes, boolean enabled, boolean isNeedAlignToCenter, KeyboardOptions keyboardOptions, Padding padding, Modifier modifier, int changed, int defaultValue, Composer $composer, int ignored) {
        feedbackTextField(text, onValueChange, labelRes, enabled, isNeedAlignToCenter, keyboardOptions, padding, modifier, $composer, ComposeUtils.updateChangedFlags(changed | 1), defaultValue);
        return Unit.INSTANCE;
    }

    public static Unit feedbackFormRecompose(FeedbackUiState state, Function1 onEvent, Modifier modifier, int changed, int defaultValue, Composer $composer, int ignored) {
        feedbackForm(state, onEvent, modifier, $composer, ComposeUtils.updateChangedFlags(changed | 1), defaultValue);
        return Unit.INSTANCE;
    }

    public static Unit sendLogOptionRecompose(boolean checked, boolean enabled, Function1 onCheckedChange, int changed, Composer $composer, int ignored) {
        sendLogOption(checked, enabled, onCheckedChange, $composer, ComposeUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /* Decoration box of the text field: bordered box with the hint shown while the text is empty. */
    public static Unit feedbackTextFieldDecoration(Padding $padding, boolean $isNeedAlignToCenter, String $text, int $labelRes, TextStyle $composableStyle, Function2 innerTextField, Composer $composer, int $changed) {
        // Slot 0 of the flags covers innerTextField; when the caller left it uncertain, compare
        // the instance now and record 4 for changed or 2 for same.
        if (($changed & 6) == 0) {
            $changed |= $composer.changedInstance(innerTextField) ? 4 : 2;
        }
        // 19 keeps bit 0 plus the "same" bits; the body is skipped only when the result equals 18,
        // meaning every tracked input is known unchanged and no forced run was requested.
        if ($composer.shouldExecute(($changed & 19) != 18, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1729463343, $changed, -1, "org.example.app.feedback.submit.ui.FeedbackTextField.<anonymous> (FeedbackForm.kt:117)");
            }
            Modifier fillWidth = androidx.compose.foundation.layout.b.g(Modifier.Companion, 0.0f, 1, null);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            long surface = materialTheme.colors($composer, i).surface();
            Shape shape = roundedShape;
            Modifier modifier = BackgroundModifier.background(fillWidth, surface, shape);
            float border = borderWidth;
            // Order matters: background, then border with the same shape, then an inner padding
            // equal to the border width so content does not draw over the outline, then the
            // caller's padding.
            Modifier it = PaddingFactory.withPadding(PaddingFactory.padding(BorderModifier.border(modifier, border, materialTheme.colors($composer, i).getOutline(), shape), border), $padding);
            Alignment.Companion companion = Alignment.Companion;
            // The hint and the inner field share this alignment: true gives CenterStart, false
            // gives TopStart.
            MeasurePolicy boxMeasurePolicy = BoxAlignment.measurePolicy($isNeedAlignToCenter ? companion.getCenterStart() : companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier resolveGroup = ComposeChainUtils.resolveGroup($composer, it);
            c.a companion2 = c.n1;
            Function0<c> factory = companion2.k();
            // Node creation requires an applier; without one the runtime reports an invalid
            // applier before a node is started.
            if (!Objects.nonNull($composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new layout node is created from the factory; on later passes
            // the existing node is reused and only the setters below update it.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer updater = ComposerFactory.createUpdater($composer);
            ComposerFactory.set(updater, boxMeasurePolicy, companion2.m());
            ComposerFactory.set(updater, localMap, companion2.o());
            ComposerFactory.set(updater, compositeKeyHash, companion2.l());
            ComposerFactory.init(updater, companion2.j());
            ComposerFactory.set(updater, resolveGroup, companion2.n());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The hint label appears only while the text is empty; both branches open a
            // replaceable group with its own key so the slot table stays aligned when the text
            // switches between empty and non-empty.
            if ($text.length() == 0) {
                $composer.startReplaceableGroup(-1338456708);
                TextKt.text(StringResources.stringResource($labelRes, $composer, 0), null, materialTheme.colors($composer, i).getOnSurfaceVariant(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composableStyle, $composer, 0, 0, 131066);
                $composer.endReplaceableGroup();
            } else {
                $composer.startReplaceableGroup(-1338351401);
                $composer.endReplaceableGroup();
            }
            // The inner field is invoked after the hint inside the same box, so it is drawn on top
            // of the hint; only its own flag slot (mask 14) is forwarded.
            innerTextField.invoke($composer, $changed & 14);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lays out the whole form in a 16 dp spaced column; the contact field, message field and
     * send-log row are all enabled only when state.hasRank() is true, and all emitted events go to
     * onEvent. The caller's flags in changed are merged with per-parameter comparisons into
     * $dirty, and bit 4 of defaultValue means modifier was omitted and Modifier.Companion is used.
     */
    public static final void feedbackForm(FeedbackUiState state, Function1<? super FeedbackEvent, Unit> onEvent, Modifier modifier, Composer $composer, int changed, int defaultValue) {
        Composer $composer2 = $composer.startRestartGroup(625546249);
        int $dirty = changed;
        if ((changed & 6) == 0) {
            $dirty |= $composer2.changed(state) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(onEvent) ? 32 : 16;
        }
        Modifier modifier2 = modifier;
        // A defaulted modifier is marked Static (both slot bits, 384) so it is never compared,
        // since its value is fixed.
        if ((defaultValue & 4) != 0) {
            $dirty |= 384;
        } else if ((changed & 384) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }
        // 147 selects bit 0 and the "same" bit of the three slots; 146 means state, onEvent and
        // modifier are all unchanged, so the column is not re-emitted.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if ((defaultValue & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(625546249, $dirty, -1, "org.example.app.feedback.submit.ui.FeedbackForm (FeedbackForm.kt:46)");
            }
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical vertical = arrangement.spacedBy(Dp.of(16));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(vertical, alignment.getStart(), $composer2, 6);
            int compositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier resolveGroup2 = ComposeChainUtils.resolveGroup($composer2, modifier2);
            c.a companion2 = c.n1;
            Function0<c> factory = companion2.k();
            if (!Objects.nonNull($composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer updater = ComposerFactory.createUpdater($composer2);
            ComposerFactory.set(updater, columnMeasurePolicy, companion2.m());
            ComposerFactory.set(updater, localMap2, companion2.o());
            ComposerFactory.set(updater, compositeKeyHash, companion2.l());
            ComposerFactory.init(updater, companion2.j());
            ComposerFactory.set(updater, resolveGroup2, companion2.n());
            ColumnScope columnScope = ColumnScope.INSTANCE;
            String contact = state.getContact();
            // ($dirty & 112) == 32 is true only when onEvent was found to differ; then the cached
            // lambda is rebuilt so it captures the new callback, otherwise the remembered one is
            // reused.
            boolean $changed5 = ($dirty & 112) == 32;
            Object contactCallback = $composer2.rememberedValue();
            if ($changed5 || contactCallback == Composer.Companion.getEmpty()) {
                // Edits in the contact field are reported as TitleChanged events.
                contactCallback = (Function1<String, Unit>) value -> emitTitleChanged(onEvent, value);
                $composer2.updateRememberedValue(contactCallback);
            }
            int contactLabel = StringIds.contactLabel;
            boolean contactEnabled = state.hasRank();
            KeyboardOptions keyboardOptions = new KeyboardOptions(0, null, KeyboardType.Companion.getContactType(), ImeAction.Companion.getDone(), null, null, null, 115, null);
            Padding padding = PaddingFactory.symmetric(Dp.of(8), Dp.of(6));
            Modifier.Companion companion = Modifier.Companion;
            // 14376960 is the sum 12582912 + 1572864 + 196608 + 24576, marking modifier, padding,
            // keyboardOptions and isNeedAlignToCenter as Static so the child does not compare
            // them.
            feedbackTextField(contact, (Function1) contactCallback, contactLabel, contactEnabled, true, keyboardOptions, padding, androidx.compose.foundation.layout.b.j(companion, minFieldHeight, 0.0f, 2, null), $composer2, 14376960, 0);
            String message = state.getMessage();
            boolean $changed6 = ($dirty & 112) == 32;
            Object messageCallback = $composer2.rememberedValue();
            if ($changed6 || messageCallback == Composer.Companion.getEmpty()) {
                // Edits in the message field are reported as DescriptionChanged events.
                messageCallback = (Function1<String, Unit>) value -> emitDescriptionChanged(onEvent, value);
                $composer2.updateRememberedValue(messageCallback);
            }
            int i = StringIds.messageLabel;
            boolean hasRank = state.hasRank();
            KeyboardOptions keyboardOptions2 = KeyboardOptions.Companion.getDefault();
            float f = contentHeight;
            Padding padding2 = PaddingFactory.absolute(Dp.of(8), Dp.of(10), Dp.of(8), Dp.of(6));
            // 12804096 is 12582912 + 196608 + 24576: modifier, keyboardOptions and
            // isNeedAlignToCenter are marked Static, while padding is left for the child to
            // compare.
            feedbackTextField(message, (Function1) messageCallback, i, hasRank, false, keyboardOptions2, padding2, androidx.compose.foundation.layout.b.h(companion, f), $composer2, 12804096, 0);
            // A second column, spaced by 24 dp, nests inside the first and holds the optional
            // send-log row and the submit button.
            MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.spacedBy(Dp.of(24)), alignment.getStart(), $composer2, 6);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap localMap3 = $composer2.getCurrentCompositionLocalMap();
            Modifier resolveGroup3 = ComposeChainUtils.resolveGroup($composer2, companion);
            Function0<c> factory2 = companion2.k();
            if (!Objects.nonNull($composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory2);
            } else {
                $composer2.useNode();
            }
            Composer updater2 = ComposerFactory.createUpdater($composer2);
            ComposerFactory.set(updater2, columnMeasurePolicy2, companion2.m());
            ComposerFactory.set(updater2, localMap3, companion2.o());
            ComposerFactory.set(updater2, compositeKeyHash2, companion2.l());
            ComposerFactory.init(updater2, companion2.j());
            ComposerFactory.set(updater2, resolveGroup3, companion2.n());
            // The send-log row exists only when the state says it is available; the empty group in
            // the else branch keeps the remembered submit callback below in the same slot position
            // either way.
            if (state.isSendLogAvailable()) {
                $composer2.startReplaceableGroup(-1355874448);
                boolean sendLog = state.getSendLog();
                boolean hasRank2 = state.hasRank();
                boolean $changed8 = ($dirty & 112) == 32;
                Object sendLogCallback = $composer2.rememberedValue();
                if ($changed8 || sendLogCallback == Composer.Companion.getEmpty()) {
                    sendLogCallback = (Function1<Boolean, Unit>) value -> emitSendLogChanged(onEvent, value);
                    $composer2.updateRememberedValue(sendLogCallback);
                }
                sendLogOption(sendLog, hasRank2, (Function1) sendLogCallback, $composer2, 0);
                $composer2.endReplaceableGroup();
            } else {
                $composer2.startReplaceableGroup(-1355639003);
                $composer2.endReplaceableGroup();
            }
            // Each remembered callback is read in a fixed order, so adding or removing a remember
            // call above would shift which cached value each one receives.
            boolean $changed9 = ($dirty & 112) == 32;
            Object submitCallback = $composer2.rememberedValue();
            if ($changed9 || submitCallback == Composer.Companion.getEmpty()) {
                // Submit sends the shared singleton event rather than a new instance.
                submitCallback = (Function0<Unit>) () -> emitSubmit(onEvent);
                $composer2.updateRememberedValue(submitCallback);
            }
            Function0 function03 = (Function0) submitCallback;
            Modifier h = androidx.compose.foundation.layout.b.h(androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null), Dp.of(48));
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i2 = MaterialTheme.$stable;
            ButtonColors buttonColors = buttonDefaults.buttonColors(materialTheme.colors($composer2, i2).getPrimary(), materialTheme.colors($composer2, i2).getOnPrimary(), 0L, 0L, $composer2, ButtonDefaults.$stable << 12, 12);
            // The button fills the width at 48 dp height, uses the theme's primary and on-primary
            // colors, and takes its content from a shared lambda holder.
            ButtonKt.button(function03, h, false, null, buttonColors, null, null, null, null, FeedbackFormLambdas.INSTANCE.getSubmitContent(), $composer2, 805306416, 492);
            // The first endNode closes the inner 24 dp column, the second closes the outer form
            // column; they must mirror the two node starts.
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // A non-null scope means this group can be restarted; the lambda replays the original
        // changed and defaultValue so defaults are resolved again on restart.
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Copied into a new local because Java lambdas can only capture effectively final
            // variables and modifier2 is reassigned above.
            Modifier restartModifier = modifier2;
            endRestartGroup.updateScope((nextComposer, nextChanged) -> feedbackFormRecompose(state, onEvent, restartModifier, changed, defaultValue, nextComposer, nextChanged));
        }
    }

    /**
     * The four emit helpers wrap one value in a FeedbackEvent and pass it to onEvent, returning
     * Unit so they fit the Function types used as remembered callbacks.
     */
    public static final Unit emitTitleChanged(Function1 onEvent, String it) {
        onEvent.invoke(new FeedbackEvent.TitleChanged(it));
        return Unit.INSTANCE;
    }

    public static final Unit emitDescriptionChanged(Function1 onEvent, String it) {
        onEvent.invoke(new FeedbackEvent.DescriptionChanged(it));
        return Unit.INSTANCE;
    }

    public static final Unit emitSendLogChanged(Function1 onEvent, boolean it) {
        onEvent.invoke(new FeedbackEvent.SendLogChanged(it));
        return Unit.INSTANCE;
    }

    public static final Unit emitSubmit(Function1 onEvent) {
        onEvent.invoke(FeedbackEvent.Submit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Wraps the basic text field with a themed style, cursor brush and a decoration box that draws
     * the border and the hint. Eight parameters each own a 3-bit slot in $dirty; bit 128 of
     * defaultValue means the modifier was omitted. The text style and alignment flag are shared
     * with the decoration so the hint and the typed text line up.
     */
    public static final void feedbackTextField(String text, Function1<? super String, Unit> onValueChange, int labelRes, boolean enabled, boolean isNeedAlignToCenter, KeyboardOptions keyboardOptions, Padding padding, Modifier modifier, Composer $composer, int changed, int defaultValue) {
        Composer $composer2 = $composer.startRestartGroup(-1867160210);
        int $dirty = changed;
        if ((changed & 6) == 0) {
            $dirty |= $composer2.changed(text) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(onValueChange) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            $dirty |= $composer2.changedInt(labelRes) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            $dirty |= $composer2.changedBoolean(enabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            $dirty |= $composer2.changedBoolean(isNeedAlignToCenter) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            $dirty |= $composer2.changed(keyboardOptions) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            $dirty |= $composer2.changed(padding) ? 1048576 : 524288;
        }
        Modifier modifier2 = modifier;
        // Bit 7 of defaultValue belongs to modifier, the eighth parameter; when set its slot is
        // marked Static with 12582912 and Modifier.Companion is substituted.
        if ((defaultValue & 128) != 0) {
            $dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            $dirty |= $composer2.changed(modifier) ? 8388608 : 4194304;
        }
        // 4793490 is the sum of the "same" bit of all eight slots (2 + 16 + 128 + 1024 + 8192 +
        // 65536 + 524288 + 4194304); adding bit 0 gives the mask 4793491, so the field is skipped
        // only when every parameter is unchanged and no forced run was requested.
        if ($composer2.shouldExecute((4793491 & $dirty) != 4793490, $dirty & 1)) {
            if ((defaultValue & 128) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1867160210, $dirty, -1, "org.example.app.feedback.submit.ui.FeedbackTextField (FeedbackForm.kt:105)");
            }
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // This style is body1 with a 26 sp override; it is passed unchanged to the decoration,
            // while the field itself gets a further copy that adds the theme's text color.
            TextStyle copy = TextStyle.copy(materialTheme.typography().getBody1(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnits.sp(26), null, null, null, 0, 0, null, 16646143, null);
            Modifier fillWidth = androidx.compose.foundation.layout.b.g(modifier2, 0.0f, 1, null);
            int i = MaterialTheme.$stable;
            // The flag expression moves slots to the callee's parameter positions: text,
            // onValueChange and enabled keep their bits (0x1c7e), keyboardOptions moves from slot
            // 5 to slot 6 (shift 3, 0x380000), and isNeedAlignToCenter moves from slot 4 to slot 8
            // (shift 12, 0xe000000).
            BasicTextFieldKt.BasicTextField(text, onValueChange, fillWidth, enabled, false,
                    TextStyle.copy(copy, materialTheme.colors($composer2, i).getTextColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null),
                    keyboardOptions, null, isNeedAlignToCenter, 0, 0, null, null, null,
                    new SolidColor(materialTheme.colors($composer2, i).getPrimary(), null),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1729463343, true,
                            (Function3<Function2, Composer, Integer, Unit>) (innerTextField, decorationComposer, decorationChanged) -> feedbackTextFieldDecoration(padding, isNeedAlignToCenter, text, labelRes, copy, innerTextField, decorationComposer, decorationChanged),
                            $composer2, 54),
                    $composer2, $dirty & 0x1c7e | $dirty << 3 & 0x380000 | $dirty << 12 & 0xe000000, 196608, 16016);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier2;
            // The restart lambda replays every original argument, including the captured modifier
            // copy, through feedbackTextFieldRecompose.
            endRestartGroup.updateScope((nextComposer, nextChanged) -> feedbackTextFieldRecompose(text, onValueChange, labelRes, enabled, isNeedAlignToCenter, keyboardOptions, padding, restartModifier, changed, defaultValue, nextComposer, nextChanged));
        }
    }

    /**
     * Draws a full-width row that toggles like a checkbox: a weighted column with a title and a
     * subtitle on the left and the checkbox on the right. Clicks anywhere on the row go through
     * the toggleable modifier to onCheckedChange, and enabled gates that interaction.
     */
    public static final void sendLogOption(boolean checked, boolean enabled, Function1<? super Boolean, Unit> onCheckedChange, Composer $composer, int changed) {
        Composer $composer2 = $composer.startRestartGroup(1505761804);
        int $dirty = changed;
        if ((changed & 6) == 0) {
            $dirty |= $composer2.changedBoolean(checked) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            $dirty |= $composer2.changedBoolean(enabled) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            $dirty |= $composer2.changedInstance(onCheckedChange) ? 256 : 128;
        }
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1505761804, $dirty, -1, "org.example.app.feedback.submit.ui.SendLogOption (FeedbackForm.kt:136)");
            }
            Modifier.Companion companion3 = Modifier.Companion;
            // The toggle is attached to the row, not to the checkbox, so the whole row is one
            // accessible checkbox target.
            Modifier toggleModifier = ToggleKt.toggleable(androidx.compose.foundation.layout.b.g(companion3, 0.0f, 1, null), checked, enabled, Role.box(Role.Companion.getCheckbox()), null, onCheckedChange, 8, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontal = arrangement.spacedBy(Dp.of(16));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontal, alignment.getCenterVertically(), $composer2, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier resolveGroup = ComposeChainUtils.resolveGroup($composer2, toggleModifier);
            c.a companion = c.n1;
            Function0<c> factory = companion.k();
            if (!Objects.nonNull($composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer updater = ComposerFactory.createUpdater($composer2);
            ComposerFactory.set(updater, rowMeasurePolicy, companion.m());
            ComposerFactory.set(updater, localMap, companion.o());
            ComposerFactory.set(updater, compositeKeyHash, companion.l());
            ComposerFactory.init(updater, companion.j());
            ComposerFactory.set(updater, resolveGroup, companion.n());
            // Weight 1 lets the text column take all width left after the checkbox is measured, so
            // long titles wrap instead of pushing the checkbox out.
            Modifier weighted = RowScopeKt.weight(RowScope.INSTANCE, companion3, 1.0f, false, 2, null);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.spacedBy(Dp.of(2)), alignment.getStart(), $composer2, 6);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier resolveGroup2 = ComposeChainUtils.resolveGroup($composer2, weighted);
            Function0<c> factory2 = companion.k();
            if (!Objects.nonNull($composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory2);
            } else {
                $composer2.useNode();
            }
            Composer updater2 = ComposerFactory.createUpdater($composer2);
            ComposerFactory.set(updater2, columnMeasurePolicy, companion.m());
            ComposerFactory.set(updater2, localMap2, companion.o());
            ComposerFactory.set(updater2, compositeKeyHash2, companion.l());
            ComposerFactory.init(updater2, companion.j());
            ComposerFactory.set(updater2, resolveGroup2, companion.n());
            ColumnScope columnScope = ColumnScope.INSTANCE;
            String title = StringResources.stringResource(StringIds.sendLogTitle, $composer2, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            TextStyle titleStyle = TextStyle.copy(materialTheme.typography().getBody1(), 0L, 0L, FontWeight.Companion.getTitleWeight(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnits.sp(24), null, null, null, 0, 0, null, 16646139, null);
            int i = MaterialTheme.$stable;
            TextKt.text(title, null, materialTheme.colors($composer2, i).getOnSurface(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer2, 0, 0, 131066);
            String subtitle = StringResources.stringResource(StringIds.sendLogSubtitle, $composer2, 0);
            TextStyle subtitleStyle = materialTheme.typography().getBody1();
            TextKt.text(subtitle, null, materialTheme.colors($composer2, i).getOnSurfaceVariant(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, $composer2, 0, 0, 131066);
            $composer2.endNode();
            // 126 keeps the slots of checked and enabled, whose positions match the checkbox's
            // first two parameters, so their change state is forwarded as is.
            SendLogCheckboxKt.sendLogCheckbox(checked, enabled, null, $composer2, $dirty & 126, 4);
            // Closes the row; the earlier endNode closed the inner text column, matching the two
            // node starts above.
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> sendLogOptionRecompose(checked, enabled, onCheckedChange, changed, nextComposer, nextChanged));
        }
    }
}
