/*
 * Lays out a Compose row holding a title that takes the remaining width and a back icon, by
 * driving the Compose runtime directly. CsatHeaderRow packs each parameter's change state into a
 * dirty bit mask, skips the body when every parameter is unchanged, and fills in omitted arguments
 * only when the body runs. It then registers a restart lambda that calls restartCsatHeaderRow,
 * which calls CsatHeaderRow again with the same changed and defaults masks.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CsatHeaderRowKt {
    /**
     * Called from the restart scope. OR-ing 1 into changed sets bit 0 of dirty, which goes to
     * shouldExecute as its second argument.
     */
    public static Unit restartCsatHeaderRow(String title, long contentColor, TextStyle textStyle, Function0 onBackClick,
            Modifier modifier, float backIconStartPadding, float backIconEndPadding, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        CsatHeaderRow(title, contentColor, textStyle, onBackClick, modifier, backIconStartPadding, backIconEndPadding,
                composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void CsatHeaderRow(String title, long contentColor, TextStyle textStyle,
            Function0<Unit> onBackClick, Modifier modifier, float backIconStartPadding, float backIconEndPadding,
            Composer composer, int changed, int defaults) {
        // Each parameter owns a group of three bits, starting at bit 1 for title and moving up by
        // three for each later parameter, through bit 19 for the end padding. In each group, the
        // lower bit means "same" and the next bit means "changed".
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1208190838);
        // A group that the caller left at zero is filled by asking the composer: for title, 4
        // marks it changed and 2 marks it the same. A non-zero group from the caller is kept as
        // given.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentColor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onBackClick) ? 2048 : 1024;
        }
        // Bits 0x10, 0x20 and 0x40 of defaults mark the modifier and the two paddings as omitted.
        // An omitted argument gets both of its group bits set and is replaced by its default only
        // inside the executing branch.
        int modifierDefault = defaults & 0x10;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            resolvedModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        } else {
            resolvedModifier = modifier;
        }
        int startPaddingDefault = defaults & 0x20;
        if (startPaddingDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changed(backIconStartPadding) ? 131072 : 65536;
        }
        int endPaddingDefault = defaults & 0x40;
        if (endPaddingDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.changed(backIconEndPadding) ? 1048576 : 524288;
        }
        // The mask 0x92493 keeps bit 0 and the lower bit of every group. It equals 599186 only
        // when bit 0 is clear and every group reads "same"; that passes false and lets the group
        // be skipped.
        if (restartComposer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            // Defaults are resolved after the skip check. A skipped pass therefore leaves the
            // arguments as they were given.
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (startPaddingDefault != 0) {
                backIconStartPadding = CsatHeaderRowDefaults.INSTANCE.getBackIconPadding().getStart();
            }
            backIconEndPadding = endPaddingDefault != 0
                    ? CsatHeaderRowDefaults.INSTANCE.getBackIconPadding().getEnd()
                    : backIconEndPadding;
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventStart(1208190838, dirty, -1,
                        "org.zenvevex.belrotro.searchModule.csat.ui.compose.CsatHeaderRow (CsatHeaderRow.kt:22)");
            }
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    verticalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(Composables.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifier.materialize(restartComposer, resolvedModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                Composables.invalidApplier();
            }
            // A new layout node is created only while the composer is inserting; on recomposition
            // the existing node is reused.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.wrap(restartComposer);
            Updater.set(updater, measurePolicy, nodeCompanion.m());
            Updater.set(updater, localMap, nodeCompanion.o());
            Updater.set(updater, keyHash, nodeCompanion.l());
            Updater.apply(updater, nodeCompanion.j());
            Updater.set(updater, materializedModifier, nodeCompanion.n());
            // The mask dirty & 0x3fe passes the title, contentColor and textStyle groups in the
            // same bit positions, because HeaderText takes them as its first three parameters.
            // Weight 1 makes the title fill the width left over by the icon.
            HeaderTextKt.HeaderText(title, contentColor, textStyle,
                    Padding.paddingWithDefaults(
                            RowScopeWeight.weightWithDefaults(RowScopeInstance.INSTANCE, Modifier.Companion, 1.0F,
                                    false, 2, null),
                            0.0F, 0.0F, CsatHeaderDimens.INSTANCE.getTitleEndPadding(), 0.0F, 11, null),
                    restartComposer, dirty & 0x3fe, 0);
            // Each group is moved down to BackIcon's parameter slots. contentColor goes from bit 4
            // to bit 1 (>> 3, mask 0xe), and onBackClick goes from bit 10 to bit 4. The start
            // padding goes from 16 to 10 and the end padding from 19 to 13. The final 4 marks
            // BackIcon's third parameter, passed as null, as defaulted.
            int shifted = dirty >> 6;
            BackIconKt.BackIcon(contentColor, onBackClick, null, backIconStartPadding, backIconEndPadding,
                    restartComposer, dirty >> 3 & 0xe | shifted & 0x70 | shifted & 0x1c00 | shifted & 0xe000, 4);
            restartComposer.endNode();
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The lambda captures copies into final locals, because resolvedModifier and both paddings
        // may have been reassigned above and Java lambdas need effectively final variables.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            float finalStartPadding = backIconStartPadding;
            float finalEndPadding = backIconEndPadding;
            scope.updateScope((nestedComposer, force) -> restartCsatHeaderRow(title, contentColor, textStyle,
                    onBackClick, finalModifier, finalStartPadding, finalEndPadding, changed, defaults, nestedComposer,
                    force));
        }
    }
}
