/*
 * Draws a compact section of tags as Compose UI. CompactTagsSection resolves the modifier, reads
 * the infobox colors and runs sectionContent inside infoboxTheme. sectionContent lays out a column
 * holding a title text, a flow row filled by TagsRow, and an optional clickable subtitle. TagsRow
 * calls drawCompactTag once per tag, and drawCompactTag lays out an icon and a text in a row. Both
 * restartable functions register a restart lambda (updateTagsSection, updateCompactTag) that calls
 * them again with the original arguments and with bit 0 of the changed flags set.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class CompactTagsSectionKt {
    /**
     * 20dp, read only as the fourth argument of InfoboxComponentScopeKt.icon in drawCompactTag.
     */
    public static final float sectionPadding = Dp.m(20.0F);
    /**
     * 328dp; it and smallSpacing (8dp) are read only in the landscape branch of sectionContent, as
     * the width limit and the top offset.
     */
    public static final float maxSubtitleWidth = Dp.m(328.0F);
    public static final float smallSpacing = Dp.m(8.0F);
    /**
     * Five fixed sample tags, each built from its text with the same remaining constructor
     * arguments.
     */
    public static final List<TagItem> previewTags = ListUtils.listOf(new TagItem[]{new TagItem("\u062f\u0627\u0631\u0627\u06cc \u067e\u06cc\u06a9", null,
            false, 6, null), new TagItem("\u0628\u06cc\u0631\u0648\u0646\u200c\u0628\u0631", null, false, 6, null),
            new TagItem("\u0628\u062f\u0648\u0646 \u067e\u0644\u0647", null, false, 6, null),
            new TagItem("\u0645\u0646\u0627\u0633\u0628 \u062f\u0648\u0631\u0647\u0645\u06cc", null, false, 6, null),
            new TagItem("\u0645\u0646\u0627\u0633\u0628 \u0642\u0631\u0627\u0631\u0647\u0627\u06cc \u062f\u0648\u0646\u0641\u0631\u0647",
            null, false, 6, null)});

    /**
     * Restart entry for drawCompactTag: the composer supplied at restart replaces the original,
     * recomposeChanged is not read, and bit 0 of the original changed value is set before
     * ChangedFlags.update.
     */
    public static Unit updateCompactTag(TagItem tag, int changed, Composer composer, int recomposeChanged) {
        drawCompactTag(tag, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Body of the themed section; it gets the modifier, colors and arguments captured in
     * CompactTagsSection and builds a column node directly through the composer.
     */
    public static Unit sectionContent(Modifier modifier, InfoboxColors colors, String title, String subtitle,
            Function0 onSubtitleClick, List tags, Composer composer, int changed) {
        // The body runs when shouldExecute accepts it, with (changed & 3) != 2 as the changed
        // test; for changed == 2 that test is false, and if the body is skipped, skipToGroupEnd
        // keeps the content composed earlier.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(892075666, changed, -1,
                        "org.belrotro.infobox.view.compose.CompactTagsSection.<anonymous> (CompactTagsSection.kt:49)");
            }
            // The caller's modifier, passed through b.g, gets the section background and then 16dp
            // and 12dp symmetric padding; because the background comes first it also covers the
            // padded area.
            Modifier sectionModifier = PaddingModifier2.symmetric(BackgroundModifier.backgroundDefaults(
                    androidx.compose.foundation.layout.b.g(modifier, 0.0F, 1, null), colors.getSectionBackground(), null, 2, null),
                    Dp.m(16.0F), Dp.m(12.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = arrangement.p(Dp.m(8.0F));
            Alignment.Companion alignments = Alignment.Companion;
            // The measure policy combines the 8dp spacing with the alignment from alignments.k().
            MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(spacing, alignments.k(), composer, 6);
            // The key hash, the composition locals and the materialized modifier are gathered
            // before the node opens and are written into it once it exists.
            int keyHash = Long.hashCode(ComposablesKt.b(composer, 0));
            CompositionContext localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeChainUtils.materialize(composer, sectionModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            // A missing applier is routed to ComposablesKt.invalidApplier before any node work
            // starts.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node that endNode closes further down; on the first composition a node is
            // created from the factory, and on later passes the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The node is updated in this order: measure policy, composition locals, key hash, the
            // init step from nodeCompanion.j(), then the modifier.
            Composer updater = ComposerFactory.of(composer);
            ComposerFactory.set(updater, measurePolicy, nodeCompanion.m());
            ComposerFactory.set(updater, localMap, nodeCompanion.o());
            ComposerFactory.set(updater, keyHash, nodeCompanion.l());
            ComposerFactory.init(updater, nodeCompanion.j());
            ComposerFactory.set(updater, materialized, nodeCompanion.n());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            TextStyles textStyles = TextStyles.INSTANCE;
            // Only the color differs from the theme's title style; it is replaced with the
            // section's title color.
            TextStyle titleStyle = TextStyle.c(textStyles.getTitle(), colors.getTitleColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            TextOverflow.Companion overflows = TextOverflow.Companion;
            int titleOverflow = overflows.b();
            Modifier.Companion modifiers = Modifier.Companion;
            TextComposable.text(title, androidx.compose.foundation.layout.b.g(modifiers, 0.0F, 1, null), 0L, null, 0L, null, null, null, 0L,
                    null, null, 0L, titleOverflow, false, 1, 0, null, titleStyle, composer, 48, 24960, 110588);
            // The flow row receives the remembered TagsRow lambda, which iterates the tags inside
            // the row's scope, with 8dp and 4dp as its two arrangements.
            FlowLayout.flowRow(androidx.compose.foundation.layout.b.g(modifiers, 0.0F, 1, null), arrangement.p(Dp.m(8.0F)), arrangement.p(Dp.m(4.0F)),
                    null, 0, 2,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1467127849, true,
                    (Function3<FlowRowScope, Composer, Integer, Unit>) (rowScope, rowComposer, rowChanged) -> TagsRow(tags, rowScope, rowComposer, (int) rowChanged), composer, 54), composer, 1769910, 24);
            // When there is no subtitle, nothing is drawn below the tags.
            if (subtitle != null) {
                // Each branch opens its own replace group with a distinct key, so switching
                // between having a subtitle and lacking one replaces this part of the tree instead
                // of matching it against the other branch.
                composer.startReplaceGroup(-1537025464);
                int landscape;
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; any other value, including
                // portrait and undefined, takes the non-landscape layout.
                if (composer.consume(AndroidCompositionLocals.getLocalConfiguration()).orientation == 2) {
                    landscape = 1;
                } else {
                    landscape = 0;
                }
                int subtitleAlign = TextAlign.Companion.a();
                TextStyle subtitleStyle = TextStyle.c(textStyles.getSubtitle(), colors.getSubtitleColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
                // The subtitle is clipped to a 40dp rounded shape, painted with the subtitle
                // background, wired to onSubtitleClick through b.l and given 8dp symmetric
                // padding, and its text is aligned by TextAlign.Companion.a().
                int subtitleOverflow = overflows.b();
                // In landscape the subtitle gets a top offset and a capped width
                TextComposable.text(subtitle,
                        PaddingModifier2.symmetricDefaults(androidx.compose.foundation.b.l(BackgroundModifier.background(ClipModifier.clip(androidx.compose.foundation.layout.b.g(columnScope.align(PaddingModifier2.edgesDefaults(modifiers,
                        0.0F, landscape != 0 ? smallSpacing : Dp.m(0.0F), 0.0F, 0.0F, 13, null), alignments.g())
                        .then(landscape != 0 ? androidx.compose.foundation.layout.b.t(modifiers, 0.0F, maxSubtitleWidth, 1, null) : modifiers), 0.0F, 1,
                        null), RoundedCornerShape.c(Dp.m(40.0F))), colors.getSubtitleBackground(), RoundedCornerShape.c(Dp.m(40.0F))), false, null, null, null, onSubtitleClick, 15,
                        null), 0.0F, Dp.m(8.0F), 1, null), 0L, null, 0L, null, null, null, 0L, null, TextAlign.h(subtitleAlign), 0L, subtitleOverflow,
                        false, 1, 0, null, subtitleStyle, composer, 0, 24960, 109564);
                composer.endReplaceGroup();
            } else {
                // The empty group keeps both branches structured alike.
                composer.startReplaceGroup(-1536012570);
                composer.endReplaceGroup();
            }
            // Closes the node opened by startReusableNode and must run on every executing pass,
            // whichever subtitle branch was taken.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the column and its children as they were last composed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CompactTagsSection; it reuses the original changed and defaults values,
     * sets bit 0 of changed, and does not read recomposeChanged.
     */
    public static Unit updateTagsSection(String title, List tags, String subtitle, Function0 onSubtitleClick, Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        CompactTagsSection(title, tags, subtitle, onSubtitleClick, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Composes one tag as a row whose modifier is built from 24dp through b.h, holding the tag's
     * icon followed by its text.
     */
    public static final void drawCompactTag(TagItem tag, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1229483785);
        // When the caller leaves bits 1 and 2 clear, the tag is compared here: bit 3 selects
        // changedInstance instead of changed, and the result is 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? restartComposer.changed(tag) : restartComposer.changedInstance(tag)) ? 4 : 2) | changed;
        }
        // Example: a tag equal to the previous one gives dirty 2, so (dirty & 3) != 2 is false.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1229483785, dirty, -1, "org.belrotro.infobox.view.compose.CompactTag (CompactTagsSection.kt:98)");
            }
            // Colors are looked up again for each tag.
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(restartComposer, 6);
            Alignment.Vertical verticalAlignment = Alignment.Companion.i();
            Modifier rowModifier = androidx.compose.foundation.layout.b.h(Modifier.Companion, Dp.m(24.0F));
            MeasurePolicy measurePolicy = ImageLayout.measurePolicy(Arrangement.INSTANCE.h(), verticalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionContext localMap = restartComposer.currentCompositionLocalMap();
            Modifier materialized = ComposeChainUtils.materialize(restartComposer, rowModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = ComposerFactory.of(restartComposer);
            ComposerFactory.set(updater, measurePolicy, nodeCompanion.m());
            ComposerFactory.set(updater, localMap, nodeCompanion.o());
            ComposerFactory.set(updater, keyHash, nodeCompanion.l());
            ComposerFactory.init(updater, nodeCompanion.j());
            ComposerFactory.set(updater, materialized, nodeCompanion.n());
            ColumnScopeHolder rowScope = ColumnScopeHolder.INSTANCE;
            // The icon is tinted with the tag icon color and placed before the text.
            InfoboxComponentScopeKt.icon(tag.getIcon(), InfoBoxTypes.TAG_ICON, colors.getTagIconColor(), sectionPadding, null, restartComposer, 3072, 16);
            String text = tag.getText();
            TextStyle tagStyle = TextStyle.c(TextStyles.INSTANCE.getTag(), colors.getTagTextColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            TextComposable.text(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, tagStyle, restartComposer,
                    0, 24960, 110590);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // A null scope means there is no restart to register.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The lambda captures the original changed value rather than dirty, so a restart
            // repeats the comparison of the tag.
            scope.updateScope((nextComposer, nextChanged) -> updateCompactTag(tag, changed, nextComposer, nextChanged));
        }

    }

    /**
     * Bit 0x10 of defaults marks the modifier as omitted by the caller.
     */
    public static final void CompactTagsSection(String title, List<TagItem> tags, String subtitle, Function0<Unit> onSubtitleClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(663195308);
        // Each parameter owns its own flag bits (title 0x6, tags 0x30, subtitle 0x180,
        // onSubtitleClick 0xc00, modifier 0x6000); any parameter whose bits the caller left at 0
        // is checked here and marked with the higher bit of its pair when changed and the lower
        // bit when not.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }

        if ((changed & 0x30) == 0) {
            // Tags and the click action are compared by changedInstance, which checks identity,
            // while title, subtitle and modifier use changed.
            dirty |= restartComposer.changedInstance(tags) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onSubtitleClick) ? 2048 : 1024;
        }

        // For an omitted modifier its bits become 0x6000, and the value is replaced with
        // Modifier.Companion only inside the executing branch.
        int modifierDefault = defaults & 0x10;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }

        // 9362 is 2|16|128|1024|8192, which marks all five parameters unchanged; the mask 0x2493
        // also takes in bit 0, so the changed test is false only when all five are unchanged and
        // bit 0 is clear.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(663195308, dirty, -1, "org.belrotro.infobox.view.compose.CompactTagsSection (CompactTagsSection.kt:45)");
            }

            // Colors are read here, outside the theme wrapper, and the content lambda captures
            // them together with the resolved modifier.
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(restartComposer, 6);
            Modifier contentModifier = actualModifier;
            // The content lambda is remembered under key 892075666, the same key sectionContent
            // traces with, and infoboxTheme runs it.
            InfoboxThemeKt.infoboxTheme((Function2) ComposableLambdaKt.rememberComposableLambda(892075666, true,
                    (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> sectionContent(contentModifier, colors, title, subtitle, onSubtitleClick, tags, contentComposer, contentChanged), restartComposer, 54),
                    restartComposer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // actualModifier holds Modifier.Companion only if the body ran with the modifier
            // omitted; defaults is passed along unchanged, so an omitted modifier is resolved
            // again on restart.
            Modifier finalModifier = actualModifier;
            scope.updateScope((nextComposer, nextChanged) -> updateTagsSection(title, tags, subtitle, onSubtitleClick, finalModifier, changed, defaults, nextComposer, nextChanged));
        }

    }

    public static final Unit TagsRow(List tags, FlowRowScope scope, Composer composer, int changed) {
        // 0x11 covers bits 0 and 4, so the changed test is false only when bit 4 is set and bit 0
        // is clear, as with changed 16.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1467127849, changed, -1, "org.belrotro.infobox.view.compose.CompactTagsSection.<anonymous>.<anonymous>.<anonymous> (CompactTagsSection.kt:70)");
            }

            // Tags are drawn in list order, and each gets changed 0 so that drawCompactTag
            // compares the tag itself; an empty list composes no tags.
            for (TagItem tag : (List<TagItem>) tags) {
                drawCompactTag(tag, composer, 0);
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
