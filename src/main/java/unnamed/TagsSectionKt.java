/*
 * Draws a titled section of tags, each an availability icon plus text, with an optional show-more
 * toggle. TagsSection picks the visible tags: when there are more than maxVisible and the saved
 * expanded flag is false, it keeps the first maxVisible. TagsSectionContent lays out the title and
 * the tags as one row, a flow in landscape or a two-column grid, and adds ExpandToggle only when
 * the list overflows. The toggle flips the shared expanded state and reports the new value to
 * onToggle, and the state write recomposes the section with the full or shortened list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class TagsSectionKt {
    /**
     * Seven preset TagItems built from literal titles.
     */
    public static final List<TagItem> DefaultTags = CollectionBuilders.listOf(new TagItem[]{new TagItem("\u0628\u062f\u0648\u0646 \u067e\u0644\u0647", null, false, 6, null), new TagItem("\u0622\u0633\u0627\u0646\u0633\u0648\u0631 \u0648\u06cc\u0698\u0647 \u0645\u0639\u0644\u0648\u0644\u06cc\u0646", null, false, 6, null), new TagItem("\u062a\u0648\u0627\u0644\u062a \u0642\u0627\u0628\u0644 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0627 \u0648\u06cc\u0644\u0686\u0631", null, false, 6, null), new TagItem("\u062f\u0627\u0631\u0627\u06cc \u0635\u0646\u062f\u0644\u06cc \u0645\u062e\u0635\u0648\u0635 \u06a9\u0648\u062f\u06a9\u0627\u0646", null, false, 6, null), new TagItem("\u067e\u06a9 \u0648\u06cc\u0698\u0647 \u06a9\u0648\u062f\u06a9\u0627\u0646", null, false, 2, null), new TagItem("\u0641\u0636\u0627\u06cc \u0628\u0627\u0632\u06cc \u06a9\u0648\u062f\u06a9\u0627\u0646", null, false, 2, null), new TagItem("\u0633\u0631\u0648\u06cc\u0633 \u0645\u062e\u0635\u0648\u0635 \u06a9\u0648\u062f\u06a9\u0627\u0646 \u0632\u06cc\u0631 \u06f1 \u0633\u0627\u0644", null, false, 2, null)});
    /**
     * Icon size that TagRow hands to each tag icon it draws.
     */
    public static final float TagIconSize = Dp.dp(24.0F);

    /**
     * Body of the lambda that TagsSection hands to infoboxRtl; composer and changed arrive from
     * that lambda's two arguments. It builds an outer column holding an inner column (title plus
     * tags), then the toggle when showToggle is true. tags is read only for its size and, with
     * exactly one tag, its first item. The other layouts draw visibleTags.
     */
    public static Unit TagsSectionContent(Modifier modifier, boolean showToggle, MutableState<Boolean> expandedState, Function1<? super Boolean, Unit> onToggle, InfoboxColors colors, String title, List<TagItem> tags, boolean isLandscape, List<TagItem> visibleTags, Composer composer, int changed) {
        // The body runs when bit 0 of changed is set or bits 0–1 differ from exactly 2; otherwise
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1291165641, changed, -1, "org.belrotro.infobox.view.compose.TagsSection.<anonymous> (TagsSection.kt:64)");
            }
            // Outer column modifier: the caller's modifier passed through b.g, then padding with
            // 16dp and 12dp.
            Modifier modifierN = PaddingModifier2.padding(androidx.compose.foundation.layout.b.g(modifier, 0.0F, 1, null), Dp.dp(16.0F), Dp.dp(12.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = arrangement.spacedBy(Dp.dp(12.0F));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicyA = RowColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), composer, 6);
            // The composite key hash is narrowed from long to int with Long.hashCode before being
            // stored on the node.
            int iCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierResolveGroup = ComposeChainUtils.resolveGroup(composer, modifierN);
            androidx.compose.ui.node.c.a aVar = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> function0K = aVar.k();
            // A missing applier is reported through invalidApplier before any node is emitted.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // Node protocol used throughout this file: start a reusable node, create it when the
            // composer is inserting or reuse the existing one otherwise, then push measure policy,
            // composition locals, key hash and resolved modifier through the updater. Each
            // startReusableNode needs a matching endNode; this outer column closes at the final
            // endNode below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(function0K);
            } else {
                composer.useNode();
            }
            Composer composerCreateUpdater = ComposerFactory.createUpdater(composer);
            ComposerFactory.set(composerCreateUpdater, measurePolicyA, aVar.m());
            ComposerFactory.set(composerCreateUpdater, compositionLocalMap, aVar.o());
            ComposerFactory.set(composerCreateUpdater, iCurrentCompositeKeyHash, aVar.l());
            ComposerFactory.update(composerCreateUpdater, aVar.j());
            ComposerFactory.set(composerCreateUpdater, modifierResolveGroup, aVar.n());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Arrangement.HorizontalOrVertical spacing2 = arrangement.spacedBy(Dp.dp(12.0F));
            Modifier.Companion companion = Modifier.Companion;
            // Inner column with the same 12dp spacing, holding only the title and the tag layout.
            MeasurePolicy measurePolicyA2 = RowColumnKt.columnMeasurePolicy(spacing2, alignment.getStart(), composer, 6);
            int iCurrentCompositeKeyHash2 = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierResolveGroup2 = ComposeChainUtils.resolveGroup(composer, companion);
            Function0<androidx.compose.ui.node.c> function0K2 = aVar.k();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(function0K2);
            } else {
                composer.useNode();
            }
            Composer composerCreateUpdater2 = ComposerFactory.createUpdater(composer);
            ComposerFactory.set(composerCreateUpdater2, measurePolicyA2, aVar.m());
            ComposerFactory.set(composerCreateUpdater2, compositionLocalMap2, aVar.o());
            ComposerFactory.set(composerCreateUpdater2, iCurrentCompositeKeyHash2, aVar.l());
            ComposerFactory.update(composerCreateUpdater2, aVar.j());
            ComposerFactory.set(composerCreateUpdater2, modifierResolveGroup2, aVar.n());
            // The display style with only its colour replaced by the theme's title colour.
            TextStyle titleStyle = TextStyle.copy$default(TextStyles.INSTANCE.displayStyle(), colors.getTitleColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            int overflow = TextOverflow.INSTANCE.getEllipsis();
            TextComposable.Text(title, androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null), 0L, null, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, titleStyle, composer, 48, 24960, 110588);
            // Cases are checked in order. Exactly one tag gives a full-width TagRow of the first
            // tag, whatever the orientation. Otherwise landscape gives TagFlow and portrait gives
            // TagGrid. Example: one tag with maxVisible 0 leaves visibleTags empty, yet this
            // branch still draws the tag, and the toggle still shows. An empty list falls through
            // to TagFlow or TagGrid with nothing to draw.
            if (tags.size() == 1) {
                // Each branch has its own replace-group key, so switching layout replaces the
                // previous branch's content instead of reusing its slots.
                composer.startReplaceGroup(1840539687);
                TagRow((TagItem) CollectionsKt.first(tags), androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null), composer, 48, 0);
                composer.endReplaceGroup();
            } else if (isLandscape) {
                composer.startReplaceGroup(1840662602);
                TagFlow(visibleTags, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1840735018);
                TagGrid(visibleTags, composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the inner column; the toggle below goes into the outer column, after title
            // and tags.
            composer.endNode();
            if (showToggle) {
                // The empty group in the else branch keeps the group structure at this position
                // the same whether or not the toggle is shown.
                composer.startReplaceGroup(555042055);
                boolean zIsExpanded = isExpanded(expandedState);
                // The click lambda is rebuilt on first composition, when nothing is remembered, or
                // when expandedState or onToggle changed. Otherwise the remembered instance is
                // reused.
                boolean zT = composer.changed(expandedState) | composer.changed(onToggle);
                Object objB = composer.rememberedValue();
                if (zT || objB == Composer.Companion.getEmpty()) {
                    objB = (Function0<Unit>) () -> toggleExpanded(onToggle, expandedState);
                    composer.updateRememberedValue(objB);
                }
                ExpandToggle(zIsExpanded, (Function0) objB, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(555284227);
                composer.endReplaceGroup();
            }
            // Closes the outer column opened at the top of the body.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry composable. Bit slots in changed and defaults are assigned by parameter position:
     * title 0, tags 1, maxVisible 2, onToggle 3, modifier 4, isLandscape 5. Defaults bit 0x10
     * means modifier was omitted and becomes Modifier.Companion. Defaults bit 0x20 means
     * isLandscape was omitted and is read from the configuration.
     */
    public static final void TagsSection(String title, List<TagItem> tags, int maxVisible, Function1<? super Boolean, Unit> onToggle, Modifier modifier, boolean isLandscape, Composer composer, int changed, int defaults) {
        List<TagItem> allTags = tags;
        int dirty = changed;
        Composer composerG = composer.startRestartGroup(1367648879);
        // Each parameter's flags live in the bits tested by masks 6, 0x30, 0x180, 0xc00, 0x6000
        // and 0x30000. When the caller left a slot empty, it is filled with the higher value (4,
        // 32, 256, 2048, 16384, 131072) if the composer reports a change, or the lower one (2, 16,
        // 128, 1024, 8192, 65536) if not.
        if ((changed & 6) == 0) {
            dirty = (composerG.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // Lists and lambdas go through changedInstance, which compares by instance identity
            // rather than by equals.
            dirty |= composerG.changedInstance(tags) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerG.changed(maxVisible) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerG.changedInstance(onToggle) ? 2048 : 1024;
        }
        int defaultModifier = defaults & 0x10;
        Modifier companion;
        // An omitted modifier gets 0x6000 without asking the composer, which includes its low flag
        // 8192, so it never blocks skipping.
        if (defaultModifier != 0) {
            dirty |= 0x6000;
            companion = modifier;
        } else if ((changed & 0x6000) == 0) {
            companion = modifier;
            dirty |= composerG.changed(modifier) ? 16384 : 8192;
        } else {
            companion = modifier;
        }
        if ((0x30000 & changed) == 0) {
            int landscapeFlag;
            // An omitted isLandscape is recorded as 65536 without comparison, because its real
            // value is only known after reading the configuration below.
            if ((defaults & 0x20) == 0 && composerG.changed(isLandscape)) {
                landscapeFlag = 131072;
            } else {
                landscapeFlag = 65536;
            }
            dirty |= landscapeFlag;
        }
        // 0x12493 keeps bit 0 plus the low flag of each of the six slots, and those low flags sum
        // to 74898. The body may be skipped only when all six low flags are set and bit 0 is
        // clear. Example: a changed title sets 4 instead of 2, so the masked value differs and the
        // body runs.
        if (composerG.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            composerG.startDefaults();
            // On a forced re-run (updateTagsSection passes changed | 1) with defaults still valid,
            // the defaults group is skipped and the passed arguments stand. Clearing 0x70000 drops
            // isLandscape's flags whenever its value comes from defaults rather than the caller.
            if ((changed & 1) != 0 && !composerG.getDefaultsInvalid()) {
                composerG.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
            } else {
                companion = defaultModifier != 0 ? Modifier.Companion : companion;
                if ((defaults & 0x20) != 0) {
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so an omitted
                    // isLandscape follows the current configuration.
                    isLandscape = composerG.consume(AndroidCompositionLocals.getLocalConfiguration()).orientation == 2;
                    dirty &= ~0x70000;
                }
            }
            composerG.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1367648879, dirty, -1, "org.belrotro.infobox.view.compose.TagsSection (TagsSection.kt:56)");
            }
            InfoboxColors infoboxColorsA = InfoboxThemeColors.INSTANCE.getColors(composerG, 6);
            // The expanded flag is kept with rememberSaveable keyed on title, so a different title
            // starts collapsed again. The factory lambda is remembered once, so the same instance
            // is passed on every pass.
            Object[] keys = {title};
            Object objB = composerG.rememberedValue();
            if (objB == Composer.Companion.getEmpty()) {
                objB = (Function0<MutableState>) () -> createExpandedState();
                composerG.updateRememberedValue(objB);
            }
            MutableState expandedState = (MutableState) RememberSaveableKt.rememberSaveable(keys, (Function0) objB, composerG, 48);
            boolean overflowing;
            // maxVisible must not be negative: while collapsed, an overflowing list reaches take,
            // which rejects negative counts. Example: with 7 tags and maxVisible 4 the list
            // overflows, so collapsed shows the first 4 plus the toggle and expanded shows all 7.
            // With maxVisible 7 or more nothing is cut and no toggle appears.
            if (tags.size() > maxVisible) {
                overflowing = true;
            } else {
                overflowing = false;
            }
            List listTake = overflowing && !isExpanded(expandedState) ? CollectionsKt.take((Iterable) tags, maxVisible) : allTags;
            // Copies into effectively final locals so the content lambda below can capture them.
            Modifier modifier3 = companion;
            boolean showToggle = overflowing;
            boolean landscape = isLandscape;
            List visibleTags = listTake;
            // The content is a remembered composable lambda whose key, 1291165641, matches the
            // trace key in TagsSectionContent. It receives the values resolved in this pass.
            InfoboxThemeKt.infoboxRtl((Function2) ComposableLambdaKt.rememberComposableLambda(1291165641, true,
                    (Function2<Composer, Integer, Unit>) (given0, given1) -> TagsSectionContent(modifier3, showToggle, expandedState, onToggle, infoboxColorsA, title, tags, landscape, visibleTags, given0,
                    given1), composerG, 54), composerG, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            companion = modifier3;
        } else {
            composerG.skipToGroupEnd();
        }
        // Captured after the defaults block, so the restart lambda replays the resolved
        // orientation rather than the omitted default.
        boolean finalLandscape = isLandscape;
        // A non-null scope receives a lambda that re-enters through updateTagsSection with the
        // original changed and defaults, not the computed dirty flags.
        ScopeUpdate scopeUpdateK = composerG.endRestartGroup();
        if (scopeUpdateK != null) {
            Modifier modifier4 = companion;
            scopeUpdateK.updateScope((given0, given1) -> updateTagsSection(title, tags, maxVisible, onToggle, modifier4, finalLandscape, changed, defaults, given0, given1));
        }
    }

    /**
     * Initial value for the saveable expanded flag: collapsed (false).
     */
    public static final MutableState createExpandedState() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, null, 2, null);
    }

    public static final boolean isExpanded(MutableState<Boolean> expandedState) {
        return expandedState.getValue().booleanValue();
    }

    public static final void setExpanded(MutableState<Boolean> expandedState, boolean expanded) {
        expandedState.setValue(Boolean.valueOf(expanded));
    }

    /**
     * The state is flipped before onToggle is called, so the callback receives the new value.
     * Example: false becomes true, then onToggle(true) is called.
     */
    public static final Unit toggleExpanded(Function1 onToggle, MutableState expandedState) {
        setExpanded(expandedState, !isExpanded(expandedState));
        onToggle.invoke(Boolean.valueOf(isExpanded(expandedState)));
        return Unit.INSTANCE;
    }

    /**
     * One tag as a top-aligned row: an icon, then the title. isAvailable switches the icon
     * drawable, icon colour, content description and text colour together. Defaults bit 2 means
     * modifier was omitted and becomes Modifier.Companion.
     */
    public static final void TagRow(TagItem tagItem, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerG = composer.startRestartGroup(-1785721868);
        // Bit 8 in changed selects changedInstance instead of changed for comparing tagItem.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerG.changed(tagItem) : composerG.changedInstance(tagItem)) ? 4 : 2) | changed;
        }
        int defaultModifier = defaults & 2;
        Modifier modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= composerG.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // The body may be skipped only when bit 0 is clear and both low flags 2 and 16 are set
        // (mask 0x13, target 18).
        if (composerG.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1785721868, dirty, -1, "org.belrotro.infobox.view.compose.TagRow (TagsSection.kt:132)");
            }
            InfoboxColors infoboxColorsA = InfoboxThemeColors.INSTANCE.getColors(composerG, 6);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
            MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composerG, 48);
            int iCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composerG, 0));
            CompositionLocalMap compositionLocalMap = composerG.getCurrentCompositionLocalMap();
            Modifier modifierResolveGroup = ComposeChainUtils.resolveGroup(composerG, modifier2);
            androidx.compose.ui.node.c.a aVar = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> function0K = aVar.k();
            if (!Objects.nonNull(composerG.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composerG.startReusableNode();
            if (composerG.getInserting()) {
                composerG.createNode(function0K);
            } else {
                composerG.useNode();
            }
            Composer composerCreateUpdater = ComposerFactory.createUpdater(composerG);
            ComposerFactory.set(composerCreateUpdater, measurePolicyB, aVar.m());
            ComposerFactory.set(composerCreateUpdater, compositionLocalMap, aVar.o());
            ComposerFactory.set(composerCreateUpdater, iCurrentCompositeKeyHash, aVar.l());
            ComposerFactory.update(composerCreateUpdater, aVar.j());
            ComposerFactory.set(composerCreateUpdater, modifierResolveGroup, aVar.n());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            InfoboxIcons.TagIcon(tagItem.getIcon(), tagItem.isAvailable() ? DrawableIds.icAvailable : DrawableIds.icUnavailable, tagItem.isAvailable() ? infoboxColorsA.getActiveIconColor() : infoboxColorsA.getInactiveColor(), TagIconSize,
                    StringResources2.stringResource(tagItem.isAvailable() ? StringIds.tagAvailable : StringIds.tagUnavailable, composerG, 0), composerG, 3072, 0);
            String title = tagItem.getTitle();
            // Body style with only its colour replaced: active text colour when available,
            // inactive colour otherwise.
            TextStyle textStyle = TextStyle.copy$default(TextStyles.INSTANCE.bodyStyle(), tagItem.isAvailable() ? infoboxColorsA.getActiveTextColor() : infoboxColorsA.getInactiveColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            int overflow = TextOverflow.INSTANCE.getEllipsis();
            // The title takes the width left after the icon through weight 1 without fill, and
            // ellipsizes when it does not fit.
            TextComposable.Text(title, rowScope.weight(Modifier.Companion, 1.0F, false), 0L, null, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 2, 0, null, textStyle, composerG, 0, 24960, 110588);
            composerG.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerG.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateK = composerG.endRestartGroup();
        // The restart lambda passes the resolved modifier together with the original changed and
        // defaults.
        if (scopeUpdateK != null) {
            Modifier modifier5 = modifier2;
            scopeUpdateK.updateScope((given0, given1) -> updateTagRow(tagItem, modifier5, changed, defaults, given0, given1));
        }
    }

    /**
     * Two-column grid: the tags are split into rows of two, rows are 12dp apart, and each row
     * fills the width with 16dp between cells. An empty list yields a column with no rows.
     */
    public static final void TagGrid(List<TagItem> list, Composer composer, int changed) {
        int dirty = changed;
        Composer composerG = composer.startRestartGroup(1487711163);
        if ((changed & 6) == 0) {
            dirty = (composerG.changedInstance(list) ? 4 : 2) | changed;
        }
        if (composerG.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1487711163, dirty, -1, "org.belrotro.infobox.view.compose.TagGrid (TagsSection.kt:102)");
            }
            Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy(Dp.dp(12.0F));
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicyA = RowColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composerG, 6);
            int iCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composerG, 0));
            CompositionLocalMap compositionLocalMap = composerG.getCurrentCompositionLocalMap();
            Modifier modifierResolveGroup = ComposeChainUtils.resolveGroup(composerG, companion);
            androidx.compose.ui.node.c.a aVar = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> function0K = aVar.k();
            if (!Objects.nonNull(composerG.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composerG.startReusableNode();
            if (composerG.getInserting()) {
                composerG.createNode(function0K);
            } else {
                composerG.useNode();
            }
            Composer composerCreateUpdater = ComposerFactory.createUpdater(composerG);
            ComposerFactory.set(composerCreateUpdater, measurePolicyA, aVar.m());
            ComposerFactory.set(composerCreateUpdater, compositionLocalMap, aVar.o());
            ComposerFactory.set(composerCreateUpdater, iCurrentCompositeKeyHash, aVar.l());
            ComposerFactory.update(composerCreateUpdater, aVar.j());
            ComposerFactory.set(composerCreateUpdater, modifierResolveGroup, aVar.n());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Replace groups wrap the row loop and each row's tag and spacer loops, so a change in
            // row or tag count stays inside its own group.
            composerG.startReplaceGroup(-469797748);
            // Example: 5 tags are chunked into rows of 2, 2 and 1.
            for (Iterator rows = ((Iterable) CollectionsKt.chunked((Iterable) list, 2)).iterator(); rows.hasNext();) {
                List list2 = (List) rows.next();
                Modifier modifierT = androidx.compose.foundation.layout.b.g(Modifier.Companion, 0.0F, 1, null);
                MeasurePolicy measurePolicyA2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(Dp.dp(16.0F)), Alignment.Companion.getTop(), composerG, 6);
                int iCurrentCompositeKeyHash2 = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composerG, 0));
                CompositionLocalMap compositionLocalMap2 = composerG.getCurrentCompositionLocalMap();
                Modifier modifierResolveGroup2 = ComposeChainUtils.resolveGroup(composerG, modifierT);
                androidx.compose.ui.node.c.a aVar2 = androidx.compose.ui.node.c.n1;
                Function0<androidx.compose.ui.node.c> function0K2 = aVar2.k();
                if (!Objects.nonNull(composerG.getApplier())) {
                    ComposablesKt.invalidApplier();
                }
                composerG.startReusableNode();
                if (composerG.getInserting()) {
                    composerG.createNode(function0K2);
                } else {
                    composerG.useNode();
                }
                Composer composerCreateUpdater2 = ComposerFactory.createUpdater(composerG);
                ComposerFactory.set(composerCreateUpdater2, measurePolicyA2, aVar2.m());
                ComposerFactory.set(composerCreateUpdater2, compositionLocalMap2, aVar2.o());
                ComposerFactory.set(composerCreateUpdater2, iCurrentCompositeKeyHash2, aVar2.l());
                ComposerFactory.update(composerCreateUpdater2, aVar2.j());
                ComposerFactory.set(composerCreateUpdater2, modifierResolveGroup2, aVar2.n());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composerG.startReplaceGroup(1839633106);
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    // Each cell gets weight 1, so the two cells of a full row split the width
                    // evenly.
                    TagRow((TagItem) it.next(), WeightDefaultsHelper.weight(rowScope, Modifier.Companion, 1.0F, false, 2, null), composerG, 0, 0);
                }
                composerG.endReplaceGroup();
                composerG.startReplaceGroup(1839639704);
                // Fill the last row with spacers so a single tag keeps half the width
                int size = 2 - list2.size();
                // size is 0 for a full row and 1 for a short last row; the lone fifth of five tags
                // gets one weight-1 spacer beside it.
                for (int i3 = 0; i3 < size; i3++) {
                    SpacerKt.Spacer(WeightDefaultsHelper.weight(rowScope, Modifier.Companion, 1.0F, false, 2, null), composerG, 0);
                }
                composerG.endReplaceGroup();
                composerG.endNode();
            }
            composerG.endReplaceGroup();
            composerG.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerG.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateK = composerG.endRestartGroup();
        if (scopeUpdateK != null) {
            scopeUpdateK.updateScope((given0, given1) -> updateTagGrid(list, changed, given0, given1));
        }
    }

    /**
     * Toggle row that fills the width and centres its content: a label, then a 24dp arrow.
     * Expanded shows the showLess label with the arrow rotated 180°; collapsed shows showMore at
     * 0°. function0 is passed to b.j together with the interaction source and ripple to build the
     * row's modifier.
     */
    public static final void ExpandToggle(boolean expanded, Function0<Unit> function0, Composer composer, int changed) {
        int dirty = changed;
        Composer composerG = composer.startRestartGroup(792557607);
        if ((changed & 6) == 0) {
            dirty = (composerG.changed(expanded) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerG.changedInstance(function0) ? 32 : 16;
        }
        // The body may be skipped only when bit 0 is clear and the low flags 2 (expanded) and 16
        // (function0) are both set.
        if (composerG.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(792557607, dirty, -1, "org.belrotro.infobox.view.compose.ExpandToggle (TagsSection.kt:166)");
            }
            InfoboxColors infoboxColorsA = InfoboxThemeColors.INSTANCE.getColors(composerG, 6);
            // The interaction source is created once and the same instance is reused on every
            // recomposition.
            Object objB = composerG.rememberedValue();
            if (objB == Composer.Companion.getEmpty()) {
                objB = new MutableInteractionSource(null, 1, null);
                composerG.updateRememberedValue(objB);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) objB;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierJ = androidx.compose.foundation.b.j(androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null), mutableInteractionSource,
                    RippleKt.ripple(false, 0.0F, 0L, 7, null), false, null, null, function0, 28, null);
            MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composerG, 54);
            int iCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composerG, 0));
            CompositionLocalMap compositionLocalMap = composerG.getCurrentCompositionLocalMap();
            Modifier modifierResolveGroup = ComposeChainUtils.resolveGroup(composerG, modifierJ);
            androidx.compose.ui.node.c.a aVar = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> function0K = aVar.k();
            if (!Objects.nonNull(composerG.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composerG.startReusableNode();
            if (composerG.getInserting()) {
                composerG.createNode(function0K);
            } else {
                composerG.useNode();
            }
            Composer composerCreateUpdater = ComposerFactory.createUpdater(composerG);
            ComposerFactory.set(composerCreateUpdater, measurePolicyB, aVar.m());
            ComposerFactory.set(composerCreateUpdater, compositionLocalMap, aVar.o());
            ComposerFactory.set(composerCreateUpdater, iCurrentCompositeKeyHash, aVar.l());
            ComposerFactory.update(composerCreateUpdater, aVar.j());
            ComposerFactory.set(composerCreateUpdater, modifierResolveGroup, aVar.n());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String label = StringResources2.stringResource(expanded ? StringIds.showLess : StringIds.showMore, composerG, 0);
            // Label style with only its colour replaced by the theme's action colour, which also
            // tints the arrow.
            TextStyle textStyle = TextStyle.copy$default(TextStyles.INSTANCE.labelStyle(), infoboxColorsA.getActionColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            TextComposable.Text(label, null, 0L, null, 0L, null, null, null, 0L, null, TextAlign.box(TextAlign.Companion.getCenter()), 0L, 0, false, 0, 0, null, textStyle, composerG, 0, 0, 130046);
            androidx.compose.ui.graphics.painter.a painter = PainterResources.painterResource(DrawableIds.icArrowDown, composerG, 0);
            long tint = infoboxColorsA.getActionColor();
            IconComposable.Icon(painter, null, RotateKt.rotate(androidx.compose.foundation.layout.b.n(companion, Dp.dp(24.0F)), expanded ? 180.0F : 0.0F), tint, composerG, androidx.compose.ui.graphics.painter.a.g_3 | 0x30, 0);
            composerG.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerG.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateK = composerG.endRestartGroup();
        if (scopeUpdateK != null) {
            scopeUpdateK.updateScope((given0, given1) -> updateExpandToggle(expanded, function0, changed, given0, given1));
        }
    }

    /**
     * Landscape layout: a FlowRow over the full width with 24dp and 12dp arrangements. Its items
     * come from TagFlowContent through a remembered lambda keyed -608552696.
     */
    public static final void TagFlow(List<TagItem> list, Composer composer, int changed) {
        Composer composerG = composer.startRestartGroup(1909655459);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerG.changedInstance(list) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composerG.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1909655459, dirty, -1, "org.belrotro.infobox.view.compose.TagFlow (TagsSection.kt:121)");
            }
            Modifier modifierG = androidx.compose.foundation.layout.b.g(Modifier.Companion, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            // The content lambda captures list, so each recomposition of TagFlow supplies the
            // current tags.
            FlowLayoutKt.FlowRow(modifierG, arrangement.spacedBy(Dp.dp(24.0F)), arrangement.spacedBy(Dp.dp(12.0F)), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-608552696, true,
                    (Function3<FlowRowScope, Composer, Integer, Unit>) (given0, given1, given2) -> TagFlowContent(list, given0, given1, given2), composerG, 54),
                    composerG, 1573302, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerG.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateK = composerG.endRestartGroup();
        if (scopeUpdateK != null) {
            scopeUpdateK.updateScope((given0, given1) -> updateTagFlow(list, changed, given0, given1));
        }
    }

    /**
     * Emits each tag as a TagRow with defaults 2, so every row uses Modifier.Companion instead of
     * the null passed. The body runs unless bit 4 of changed is set and bit 0 is clear.
     */
    public static Unit TagFlowContent(List list, FlowRowScope flowRowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-608552696, changed, -1, "org.belrotro.infobox.view.compose.TagFlow.<anonymous> (TagsSection.kt:127)");
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TagRow((TagItem) it.next(), null, composer, 0, 2);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TagsSection: replays the captured arguments and passes changed | 1 through
     * ChangedFlags.updateChangedFlags. The composer's own int argument is ignored.
     */
    public static Unit updateTagsSection(String title, List list, int maxVisible, Function1 function1, Modifier modifier, boolean isLandscape, int changed, int defaults, Composer composer, int ignored) {
        TagsSection(title, list, maxVisible, function1, modifier, isLandscape, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern for TagRow, keeping the original defaults so an omitted modifier is
     * resolved again.
     */
    public static Unit updateTagRow(TagItem tagItem, Modifier modifier, int changed, int defaults, Composer composer, int ignored) {
        TagRow(tagItem, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern for TagFlow with its captured list.
     */
    public static Unit updateTagFlow(List list, int changed, Composer composer, int ignored) {
        TagFlow(list, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern for TagGrid with its captured list.
     */
    public static Unit updateTagGrid(List list, int changed, Composer composer, int ignored) {
        TagGrid(list, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern for ExpandToggle, replaying the captured expanded flag and callback.
     */
    public static Unit updateExpandToggle(boolean expanded, Function0 function0, int changed, Composer composer, int ignored) {
        ExpandToggle(expanded, function0, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
