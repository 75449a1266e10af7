/*
 * Draws a vertical list of tag rating rows in Jetpack Compose. ratingRowList lays out one
 * ratingRow per PointTag, and each row shows a star row and the tag title, reporting a new star
 * count as onTagRatingChanged(tag id, rating). Both composables track parameter changes in a dirty
 * bitmask with three bits per parameter after bit 0, and they skip their body when every parameter
 * is known to be unchanged. After each run they register a restart lambda that calls the
 * composable again with the same arguments and with bit 0 of changed set.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PointTagRatingRows {

    public static final void ratingRowList(List<PointTag> items,
                                           Function2<? super String, ? super Integer, Unit> onTagRatingChanged,
                                           Modifier modifier,
                                           PointTagRatingStyle style,
                                           Composer composer,
                                           int changed,
                                           int defaults) {
        // changed uses three bits per parameter starting at bit 1: items 6, callback 48, modifier
        // 384, style 3072. In each slot the low value (2, 16, 128, 1024) means unchanged and the
        // next value (4, 32, 256, 2048) means changed.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1013572657);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(items) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onTagRatingChanged) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier sets both bits of its slot, so the skip test below counts it as
            // unchanged.
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 384) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        PointTagRatingStyle style2;
        if ((changed & 3072) == 0) {
            int styleFlag;
            // A style left to its default is marked unchanged here; its value is taken from
            // PointTagRatingDefaults further down.
            if ((defaults & 8) == 0) {
                style2 = style;
                if (restartComposer.changed(style)) {
                    styleFlag = 2048;
                } else {
                    styleFlag = 1024;
                }
            } else {
                style2 = style;
                styleFlag = 1024;
            }
            dirty |= styleFlag;
        } else {
            style2 = style;
        }
        ScopeUpdate scopeUpdate;
        Function2 recompose;
        // Mask 1171 picks bit 0 and each parameter's unchanged bit, and the body is skipped only
        // when the result is exactly 1170. For example, items 2, callback 16, default modifier 384
        // and style 1024 give 1170, so with bit 0 clear the previous output is kept.
        if (restartComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced restart whose defaults are still valid, the defaults group is skipped,
            // and the modifier and style captured by the restart lambda are kept because they are
            // already resolved.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // -7169 is ~7168, which clears style's bits 10 to 12 because its value came
                    // from defaults and its change state is unknown.
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((defaults & 8) != 0) {
                    style2 = PointTagRatingDefaults.style(restartComposer, 0);
                    dirty &= -7169;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1013572657, dirty, -1, "org.zenvevex.gamification.addComment.ui.compose.PointTagRatingRows (PointTagRatingRows.kt:24)");
            }
            // An empty list emits no column node and closes the restart group here. It then
            // returns, so the second endRestartGroup at the end is never reached.
            if (items.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                scopeUpdate = restartComposer.endRestartGroup();
                if (scopeUpdate != null) {
                    Modifier finalModifier = modifier2;
                    PointTagRatingStyle finalStyle = style2;
                    // The restart lambda captures the resolved modifier and style but the original
                    // changed and defaults.
                    recompose = (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> ratingRowListForEmpty(items, onTagRatingChanged, finalModifier, finalStyle, changed, defaults, innerComposer, innerChanged);
                    scopeUpdate.updateScope(recompose);
                    return;
                }
                return;
            }
            Modifier fillModifier = androidx.compose.foundation.layout.b.g(modifier2, 0.0F, 1, null);
            MeasurePolicy column = ImageCompositionParams.columnMeasurePolicy(Arrangement.INSTANCE.i(), Alignment.Companion.k(), restartComposer, 0);
            int compoundHashKey = Long.hashCode(RememberedBoolean.getCurrentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, fillModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                RememberedBoolean.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A node is created only while new content is being inserted; on recomposition the
            // existing column node is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = ComposerFactory.of(restartComposer);
            // The measure policy, composition locals, composite key hash and materialized modifier
            // are written into the node through nodeCompanion's setters, with ComposerFactory.init
            // run between them.
            ComposerFactory.set(updater, column, nodeCompanion.m());
            ComposerFactory.set(updater, localMap, nodeCompanion.o());
            ComposerFactory.set(updater, compoundHashKey, nodeCompanion.l());
            ComposerFactory.init(updater, nodeCompanion.j());
            ComposerFactory.set(updater, materializedModifier, nodeCompanion.n());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The replace group wraps the loop, so the number of remembered slots can follow the
            // size of the list.
            restartComposer.startReplaceGroup(-260288899);
            for (PointTag tag : items) {
                // 112 covers the callback's bits, so a value of 32 means the callback is known to
                // have changed. The non-short-circuit | always calls changed(tag), which keeps the
                // slot reads the same on every pass.
                boolean invalid = (dirty & 112) == 32 | restartComposer.changed(tag);
                Object onRatingChanged = restartComposer.rememberedValue();
                // Each tag's lambda is remembered and rebuilt only when the callback or the tag
                // changed or the slot is empty. For example, tag "a" rated 4 calls
                // onTagRatingChanged("a", 4).
                if (invalid || onRatingChanged == Composer.Companion.getEmpty()) {
                    onRatingChanged = (Function1<Integer, Unit>) rating -> notifyRatingChanged(onTagRatingChanged, tag, (int) rating);
                    restartComposer.updateRememberedValue(onRatingChanged);
                }
                // dirty >> 3 & 896 moves style's bits 10 to 12 into ratingRow's style slot, bits 7
                // to 9, and leaves the tag and callback bits at zero so that ratingRow checks them
                // itself. For example, an unchanged style of 1024 becomes 128.
                ratingRow(tag, (Function1) onRatingChanged, style2, restartComposer, dirty >> 3 & 896);
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Reached after both a run and a skip; the lambda restarts the list with the same resolved
        // arguments.
        scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        Modifier finalModifier = modifier2;
        PointTagRatingStyle finalStyle = style2;
        recompose = (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> ratingRowListForUpdate(items, onTagRatingChanged, finalModifier, finalStyle, changed, defaults, innerComposer, innerChanged);
        scopeUpdate.updateScope(recompose);
    }

    public static Unit ratingRowListForEmpty(List list, Function2 onTagRatingChanged, Modifier modifier, PointTagRatingStyle style, int changed, int defaults, Composer composer, int recomposeChanged) {
        // Sets bit 0 of changed before calling ratingRowList again; recomposeChanged is not used.
        ratingRowList(list, onTagRatingChanged, modifier, style, composer, ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the tag id and the new rating, boxed as an Integer; the Unit return lets it serve
     * as a Kotlin lambda body.
     */
    public static final Unit notifyRatingChanged(Function2 onTagRatingChanged, PointTag tag, int rating) {
        onTagRatingChanged.invoke(tag.getId(), Integer.valueOf(rating));
        return Unit.INSTANCE;
    }

    public static Unit ratingRowListForUpdate(List list, Function2 onTagRatingChanged, Modifier modifier, PointTagRatingStyle style, int changed, int defaults, Composer composer, int recomposeChanged) {
        ratingRowList(list, onTagRatingChanged, modifier, style, composer, ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void ratingRow(PointTag tag, Function1<? super Integer, Unit> onRatingChanged, PointTagRatingStyle style, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1032139096);
        int dirty;
        // Uses the same three-bit slots as ratingRowList: tag 6, callback 48, style 384. A slot
        // the caller has already set is kept, as happens with the style bits forwarded from the
        // list.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(tag) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onRatingChanged) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(style) ? 256 : 128;
        }
        // 147 is bit 0 plus the unchanged bits 2, 16 and 128, so the row runs unless all three
        // unchanged bits are set and bit 0 is clear.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1032139096, dirty, -1, "org.zenvevex.gamification.addComment.ui.compose.PointTagRatingRow (PointTagRatingRows.kt:43)");
            }
            // The layout direction is fixed to Ltr for the row content, so the stars stay before
            // the title in right-to-left locales.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocals.getLocalLayoutDirection().provides(LayoutDirection.Ltr),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-128719336, true,
                            (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> ratingRowContent(style, tag, onRatingChanged, contentComposer, contentChanged),
                            restartComposer, 54),
                    restartComposer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((innerComposer, innerChanged) -> recomposeRatingRow(tag, onRatingChanged, style, changed, innerComposer, innerChanged));
        }
    }

    public static Unit ratingRowContent(PointTagRatingStyle style, PointTag tag, Function1 onRatingChanged, Composer composer, int changed) {
        // Skips when bits 0 and 1 read exactly 2, which means unchanged and not forced.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-128719336, changed, -1, "org.zenvevex.gamification.addComment.ui.compose.PointTagRatingRow.<anonymous> (PointTagRatingRows.kt:44)");
            }
            // The row is padded by style.getContentPadding(), and its children are placed in call
            // order: StarRow first, then the title.
            Modifier rowModifier = PaddingFactory.padding(androidx.compose.foundation.layout.b.g(Modifier.Companion, 0.0F, 1, null), style.getContentPadding());
            Alignment.Vertical verticalAlignment = Alignment.Companion.i();
            MeasurePolicy row = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.f(), verticalAlignment, composer, 54);
            int compoundHashKey = Long.hashCode(RememberedBoolean.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            if (!Objects.nonNull(composer.getApplier())) {
                RememberedBoolean.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = ComposerFactory.of(composer);
            ComposerFactory.set(updater, row, nodeCompanion.m());
            ComposerFactory.set(updater, localMap, nodeCompanion.o());
            ComposerFactory.set(updater, compoundHashKey, nodeCompanion.l());
            ComposerFactory.init(updater, nodeCompanion.j());
            ComposerFactory.set(updater, materializedModifier, nodeCompanion.n());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Shows tag.getRating() stars, and taps go directly to onRatingChanged, which the list
            // remembers per tag.
            RatingStars.StarRow(tag.getRating(), onRatingChanged, style.getSelectedStarColor(), style.getUnselectedStarColor(), null, true, composer, 196608, 16);
            String title = tag.getTitle();
            TextStyle titleStyle = style.getTitleStyle();
            Text.Text(title, null, style.getTitleColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit recomposeRatingRow(PointTag tag, Function1 onRatingChanged, PointTagRatingStyle style, int changed, Composer composer, int recomposeChanged) {
        // Restarts the row with bit 0 forced; recomposeChanged is not used.
        ratingRow(tag, onRatingChanged, style, composer, ComposeUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
