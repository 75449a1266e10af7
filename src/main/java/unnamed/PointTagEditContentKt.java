/*
 * Builds the Compose screen for answering tags grouped into categories, plus a separate edit and
 * save button bar. editContent puts each category into a lazy list. categorySection draws a
 * category's title, its tags through categoryTags and, for expandable categories, an expandToggle
 * that sends TagEvent.ExpandToggled. categoryTags draws the first tags directly and the rest
 * inside an animated block tied to the category's expanded state; each row goes through
 * categoryTagRow, which turns answer and info clicks into TagEvent.AnswerChanged or onTagClick
 * calls keyed by the tag's key. Every composable packs per-parameter change flags into an int,
 * three bits per parameter from bit 1 upward, and shifts those bits so each slot lines up with the
 * matching argument of the callee. The static fields hold shared sizes and preview data built with
 * createTagDefault.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Has only static members and keeps no instance state, so every composable gets its inputs from
 * its parameters and the static fields below.
 */
public final class PointTagEditContentKt {

    /**
     * Both icon sizes go through pt5.m. changedIconSize sizes the info icon in changedInfoIcon,
     * and expandIconSize sizes the chevron in expandToggle.
     */
    public static final float changedIconSize = pt5.m(20.0F);
    public static final float expandIconSize = pt5.m(24.0F);
    /**
     * contentPadding is the gap between list items in editContent, and sectionSpacing() returns it
     * for the space under each category divider.
     */
    public static final float contentPadding = pt5.m(24.0F);
    /**
     * smallSpacing sits above a category's tags in categorySection. mediumSpacing separates tag
     * rows in categoryTags. largeSpacing sits above the expand toggle.
     */
    public static final float smallSpacing = pt5.m(8.0F);
    public static final float mediumSpacing = pt5.m(16.0F);
    public static final float largeSpacing = pt5.m(24.0F);
    /**
     * Thickness passed to layout.b.h for the divider that categoryDivider draws between
     * categories.
     */
    public static final float dividerThickness = pt5.m(1.0F);
    /**
     * Review that createTagDefault substitutes when mask bit 16 is set. It is shared by every tag
     * built that way.
     */
    public static final TagReview pendingReview;
    /**
     * Two sample categories with ids "0" and "1" and seven tags in all, built once when the class
     * loads.
     */
    public static final List<TagCategory> previewCategories;

    static {
        TagReviewState pending = TagReviewState.PENDING;
        // pendingReview must be assigned before any createTagDefault call below. Those calls read
        // it when mask bit 16 is set and would otherwise get null.
        pendingReview = new TagReview(pending, null, 2, null);
        TagAnswer yes = TagAnswer.YES;
        TagReviewState accepted = TagReviewState.ACCEPTED;
        // Mask 8 copies yes into initialAnswer. Bit 16 is clear, so the explicit accepted review
        // is kept rather than pendingReview.
        EditTag parking = createTagDefault("parking", "\u067e\u0627\u0631\u06a9\u06cc\u0646\u06af", yes, null,
                new TagReview(accepted, "Accepted_tag.png"), 8, null);
        TagAnswer no = TagAnswer.NO;
        // wifi uses mask 16, so its explicit initialAnswer yes is kept while its answer is no, and
        // its review becomes pendingReview. Among the preview tags it is the only one whose answer
        // and initialAnswer differ.
        List<EditTag> facilities = CollectionsKt.listOf(new EditTag[]{parking,
                createTagDefault("wifi", "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u06cc\u200c\u0633\u06cc\u0645", no, yes,
                        null, 16, null),
                createTagDefault("elevator",
                        "\u0622\u0633\u0627\u0646\u0633\u0648\u0631 \u0648\u06cc\u0698\u0647 \u0645\u0639\u0644\u0648\u0644\u06cc\u0646",
                        null, null, null, 24, null),
                createTagDefault("wc", "\u0633\u0631\u0648\u06cc\u0633 \u0628\u0647\u062f\u0627\u0634\u062a\u06cc", yes, null, null,
                        24, null)});
        // The id "0" here and "1" below become the item keys in editContent through
        // categoryItemKey. The remaining constructor arguments are 0, false, 24 and null.
        TagCategory facilitiesCategory = new TagCategory("0", "\u0627\u0645\u06a9\u0627\u0646\u0627\u062a", facilities, 0, false, 24, null);
        // Every meal tag uses mask 24, so its initialAnswer equals its answer (yes, null or no)
        // and its review is pendingReview.
        List<EditTag> meals = CollectionsKt.listOf(new EditTag[]{createTagDefault("breakfast", "\u0635\u0628\u062d\u0627\u0646\u0647", yes, null, null, 24, null),
                createTagDefault("lunch", "\u0646\u0627\u0647\u0627\u0631", null, null, null, 24, null),
                createTagDefault("dinner", "\u0634\u0627\u0645", no, null, null, 24, null)});
        // The facilities category comes first, so with highlightFirst set, editContent highlights
        // its first visible tag, parking.
        previewCategories = CollectionsKt.listOf(new TagCategory[]{facilitiesCategory,
                new TagCategory("1", "\u0648\u0639\u062f\u0647\u200c\u0647\u0627\u06cc \u063a\u0630\u0627\u06cc\u06cc", meals,
                        0, false, 24, null)});
    }

    /**
     * Draws an info icon for a changed tag inside PointTagTooltipKt.infoTooltip, whose first
     * argument is showTooltip. The click listener on the icon calls onInfoClick; for an unchanged
     * tag nothing is drawn.
     */
    public static final void changedInfoIcon(boolean isChanged, boolean showTooltip, Function0<Unit> onInfoClick, Composer composer, int changed) {
        Composer group = composer.g(-63121502);
        int dirty;
        // Each parameter has a three-bit slot in dirty: isChanged at 0xe, showTooltip at 0x70 and
        // onInfoClick at 0x380. A slot the caller left at zero is filled with its 4 or 2 value,
        // chosen by group.a or group.D; a slot the caller filled is kept as given.
        if ((changed & 6) == 0) {
            dirty = (group.a(isChanged) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.a(showTooltip) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.D(onInfoClick) ? 256 : 128;
        }
        // 0x93 keeps the low two bits of each slot plus bit 0, and 146 is 0x92. The first argument
        // is false only when every slot holds exactly its 2 value and bit 0 is clear. For example,
        // dirty = 2|16|128 = 146 goes to group.K() at the else branch.
        if (group.n((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-63121502, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagChangedInfoIcon (PointTagEditContent.kt:272)");
            }
            // Nothing is drawn for an unchanged tag.
            if (!isChanged) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // This early return would otherwise skip the scope.a registration at the end of
                // the method, so the same restart lambda is registered here before leaving.
                bni scope = group.k();
                if (scope != null) {
                    scope.a((scopeComposer, force) -> {
                        changedInfoIcon(isChanged, showTooltip, onInfoClick, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            }
            // The hint text comes from StringIds.tag_changed_hint. In the flags, dirty >> 3 & 0xe
            // moves showTooltip's slot from 0x70 into infoTooltip's first slot (for example, 32
            // becomes 4), and 0xc00 fills the fourth slot, where the icon lambda is passed.
            PointTagTooltipKt.infoTooltip(showTooltip, StringResources_androidKt.stringResource(StringIds.tag_changed_hint, group, 0), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1562967966, true, (Function2<Composer, Integer, Unit>) (iconComposer, iconChanged) -> {
                        // The lambda receives its own flags. Its body runs unless those flags are
                        // exactly 2 in the low two bits with bit 0 clear, which matches the test
                        // used by the outer composables.
                        if (iconComposer.n((iconChanged & 3) != 2, iconChanged & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1562967966, iconChanged, -1,
                                        "org.belrotro.infobox.pointtag.ui.compose.PointTagChangedInfoIcon.<anonymous> (PointTagEditContent.kt:278)");
                            }
                            androidx.compose.ui.graphics.painter.a icon = ise.c(DrawableIds.ic_info, iconComposer, 0);
                            String description = StringResources_androidKt.stringResource(StringIds.tag_changed_info, iconComposer, 0);
                            long tint = InfoboxThemeColors.INSTANCE.getColors(iconComposer, 6).getInfoIcon();
                            // The painter is ic_info, the content description is tag_changed_info
                            // and the tint is the theme's infoIcon color. onInfoClick is handed to
                            // foundation.b.l on the icon's own modifier, so only the icon carries
                            // the click, not the tooltip around it.
                            b99.c(icon, description,
                                    androidx.compose.foundation.b.l(androidx.compose.foundation.layout.b.n(erc.a_4, changedIconSize), false, null,
                                            null, null, onInfoClick, 15, null), tint, iconComposer, androidx.compose.ui.graphics.painter.a.g_3, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            iconComposer.K();
                        }
                        return Unit.INSTANCE;
                    }, group, 54), group, dirty >> 3 & 0xe | 0xc00, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        // Registers a lambda that calls changedInfoIcon again with the same arguments, passing
        // changed | 1 through RecomposeScopeImplKt.updateChangedFlags.
        bni scope = group.k();
        if (scope != null) {
            scope.a((scopeComposer, force) -> {
                changedInfoIcon(isChanged, showTooltip, onInfoClick, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out an edit button and a save button side by side on a bar built from edgeShadow and
     * the theme background. saveEnabled reaches only the save button; onEdit and onSave are passed
     * straight through.
     */
    public static final void editActionBar(boolean saveEnabled, Function0<Unit> onEdit, Function0<Unit> onSave, erc modifier, boolean showShadow, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.g(856720067);
        if ((changed & 6) == 0) {
            dirty = (group.a(saveEnabled) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.D(onEdit) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.D(onSave) ? 256 : 128;
        }
        // Bit 8 of defaults marks modifier as omitted and bit 16 marks showShadow as omitted. An
        // omitted parameter gets its slot forced full (0xc00 or 0x6000) with no comparison, and
        // its value is replaced inside the drawing branch.
        int modifierDefault = defaults & 8;
        erc actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= group.T(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        int shadowDefault = defaults & 0x10;
        if (shadowDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.a(showShadow) ? 16384 : 8192;
        }
        // 0x2493 covers the low two bits of all five slots plus bit 0, and 9362 is 0x2492. Drawing
        // is skipped only when every slot holds its 2 value.
        if (group.n((dirty & 0x2493) != 9362, dirty & 1)) {
            // The defaults erc.a_4 and true are applied only on this branch. On the else branch
            // the values passed in are kept, and those are what the restart lambda captures.
            if (modifierDefault != 0) {
                actualModifier = erc.a_4;
            }
            if (shadowDefault != 0) {
                showShadow = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(856720067, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagEditActionBar (PointTagEditContent.kt:337)");
            }
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(group, 6);
            // The modifier is built inside out: actualModifier, then layout.b.g, then edgeShadow
            // on ShadowSide.Top driven by showShadow, then l71.d with the background color, then
            // uqe.n with 16 and 12. The flag expression dirty >> 6 & 0x380 moves showShadow's slot
            // from 0xe000 into edgeShadow's third slot, matching showShadow as its third argument.
            erc barModifier = uqe.n(l71.d(EdgeShadowKt.edgeShadow(androidx.compose.foundation.layout.b.g(actualModifier, 0.0F, 1, null), ShadowSide.Top, showShadow, 0.0F,
                    group, dirty >> 6 & 0x380 | 0x30, 4), colors.getBackground(), null, 2, null), pt5.m(16.0F), pt5.m(12.0F));
            // The row arranges its children through np0.a.p with 16 between them, so the two
            // buttons are separated by that amount.
            gac rowPolicy = a6i.b(np0.a.p(pt5.m(16.0F)), vs.a_4.i(), group, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            mp3 locals = group.p();
            erc materialized = ComposedModifierKt.materializeModifier(group, barModifier);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = node.k();
            if (!Objects.nonNull(group.j())) {
                ComposablesKt.invalidApplier();
            }
            // This opening sequence recurs for every layout node in this file: group.H(), then
            // group.E with the factory or group.q(), then five bpm updates for the policy, locals,
            // key hash and materialized modifier. Each sequence is closed by one group.u() after
            // the node's children.
            group.H();
            if (group.e()) {
                group.E(factory);
            } else {
                group.q();
            }
            Composer updater = bpm.b(group);
            bpm.e(updater, rowPolicy, node.m());
            bpm.e(updater, locals, node.o());
            bpm.e(updater, keyHash, node.l());
            bpm.d(updater, node.j());
            bpm.e(updater, materialized, node.n());
            g6i rowScope = g6i.a;
            String editLabel = StringResources_androidKt.stringResource(StringIds.edit, group, 0);
            long editColor = colors.getSecondaryButton();
            erc.a companion = erc.a_4;
            // Both buttons receive a modifier from e6i.a with the same 1.0F value, so the row
            // treats them alike. For secondaryButton, dirty << 3 & 0x380 moves onEdit's slot from
            // 0x70 to the third slot, matching onEdit as its third argument.
            PointTagButtonsKt.secondaryButton(editLabel, editColor, onEdit, e6i.a(rowScope, companion, 1.0F, false, 2, null), group, dirty << 3 & 0x380, 0);
            // dirty >> 3 & 0x70 moves onSave from 0x380 to the second slot, and dirty << 9 &
            // 0x1c00 moves saveEnabled from 0xe to the fourth slot. This matches the argument
            // order (label, onSave, modifier, saveEnabled).
            PointTagButtonsKt.primaryButton(StringResources_androidKt.stringResource(StringIds.save, group, 0), onSave, e6i.a(rowScope, companion, 1.0F, false, 2, null), saveEnabled, group,
                    dirty >> 3 & 0x70 | dirty << 9 & 0x1c00, 0);
            // Closes the row node opened at 180; the two buttons above are its only children.
            group.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        bni scope = group.k();
        if (scope != null) {
            // Copies are taken so the lambda captures effectively final values. After the drawing
            // branch these copies hold the substituted defaults, and defaults is passed again as
            // well.
            erc finalModifier = actualModifier;
            boolean finalShowShadow = showShadow;
            scope.a((scopeComposer, force) -> {
                editActionBar(saveEnabled, onEdit, onSave, finalModifier, finalShowShadow, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows every category as one item of a lazy list through eka.c, spaced by contentPadding. The
     * item content lambda is cached and rebuilt only when a captured argument is flagged as
     * changed. The list state can be supplied, or it is created on first composition.
     */
    public static final void editContent(List<TagCategory> categories, String tooltipTagKey, boolean highlightFirst, Function1<? super TagEvent, Unit> onEvent,
            Function1<? super String, Unit> onTagClick, erc modifier, dpa listState, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.g(1835454473);
        if ((changed & 6) == 0) {
            dirty = (group.D(categories) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.T(tooltipTagKey) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.a(highlightFirst) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.D(onEvent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.D(onTagClick) ? 16384 : 8192;
        }
        // defaults bit 0x20 stands for modifier, whose slot is 0x70000, and bit 0x40 stands for
        // listState, whose slot is 0x380000.
        int modifierDefault = defaults & 0x20;
        erc actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else if ((0x30000 & changed) == 0) {
            actualModifier = modifier;
            dirty |= group.T(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        dpa actualState;
        // An omitted listState sets its slot to 524288 (0x80000) with no comparison. A supplied
        // one is compared and gets 1048576 or 524288.
        if ((0x180000 & changed) == 0) {
            int stateFlag;
            if ((defaults & 0x40) == 0) {
                actualState = listState;
                if (group.T(listState)) {
                    stateFlag = 1048576;
                } else {
                    stateFlag = 524288;
                }
            } else {
                actualState = listState;
                stateFlag = 524288;
            }
            dirty |= stateFlag;
        } else {
            actualState = listState;
        }
        // The mask 0x92493 covers seven slots plus bit 0, and 599186 is 0x92492. Drawing is
        // skipped only if every slot holds its 2 value.
        if (group.n((dirty & 0x92493) != 599186, dirty & 1)) {
            group.F();
            // When bit 0 of changed is set and group.N() is false, the default values are not
            // recomputed; only listState's slot bits are cleared if it was omitted. Otherwise the
            // branch below supplies the defaults.
            if ((changed & 1) != 0 && !group.N()) {
                group.K();
                dirty = (defaults & 0x40) != 0 ? dirty & ~0x380000 : dirty;
            } else {
                if (modifierDefault != 0) {
                    actualModifier = erc.a_4;
                }
                if ((defaults & 0x40) != 0) {
                    // The default list state is made here with gpa.c(0, 0, group, 0, 3). Its slot
                    // bits are cleared because this value was not passed by the caller and cannot
                    // be compared.
                    actualState = gpa.c(0, 0, group, 0, 3);
                    dirty &= ~0x380000;
                }
            }
            group.v();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1835454473, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagEditContent (PointTagEditContent.kt:73)");
            }
            erc listModifier = androidx.compose.foundation.layout.b.g(actualModifier, 0.0F, 1, null);
            xqe paddingValues = uqe.f(pt5.m(16.0F), pt5.m(16.0F));
            np0.f spacing = np0.a.p(contentPadding);
            // categories is checked through group.D again, and each other slot test is true only
            // when that slot holds its 4 value, for example (dirty & 0x70) == 32 for
            // tooltipTagKey. modifier and listState are left out because the list content lambda
            // does not capture them.
            boolean invalid = group.D(categories) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | (dirty & 0x1c00) == 2048
                    | (0xe000 & dirty) == 16384;
            // The list content lambda is reused from group.B() unless invalid is set or the stored
            // value is Composer.Companion.getEmpty(). A rebuilt lambda is stored with group.r.
            Object content = group.B();
            if (invalid || content == Composer.Companion.getEmpty()) {
                Function1 listContent = (Function1<uoa, Unit>) lazyScope -> {
                    // The index is ignored, so each item's key is just its category id; two
                    // categories with equal ids would produce the same key.
                    Function2 indexedItem = (Function2<Integer, TagCategory, Object>) (index, category) -> categoryItemKey(index, category);
                    // The item count is categories.size(). The first index function yields the
                    // key, and the second yields null for every item after calling
                    // categories.get(index), which throws IndexOutOfBoundsException for an index
                    // outside the list.
                    lazyScope.a(categories.size(), new Function1() {
                        @Override
                        public Object a(Object value) {
                            return b(((Number) value).intValue());
                        }

                        public final Object b(int index) {
                            return indexedItem.t(index, categories.get(index));
                        }
                    }, new Function1() {
                        @Override
                        public Object a(Object value) {
                            return b(((Number) value).intValue());
                        }

                        public final Object b(int index) {
                            categories.get(index);
                            return null;
                        }
                    }, (z28) ComposableLambdaKt.composableLambdaInstance(2039820996, true, new z28() {
                        // The item's own flags use slot 6 for itemScope and 0x30 for index. The
                        // body is skipped only when both slots hold their 2 value.
                        public final void b(nka itemScope, int index, Composer itemComposer, int itemChanged) {
                            int itemDirty;
                            if ((itemChanged & 6) == 0) {
                                itemDirty = (itemComposer.T(itemScope) ? 4 : 2) | itemChanged;
                            } else {
                                itemDirty = itemChanged;
                            }
                            if ((itemChanged & 0x30) == 0) {
                                itemDirty |= itemComposer.c(index) ? 32 : 16;
                            }
                            if (itemComposer.n((itemDirty & 0x93) != 146, itemDirty & 1)) {
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventStart(2039820996, itemDirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                                }
                                // The category is read from the list captured when this lambda was
                                // built, which is why a new categories value must rebuild the
                                // lambda through the invalid check.
                                TagCategory category = categories.get(index);
                                itemComposer.U(948309846);
                                erc.a companion = erc.a_4;
                                gac columnPolicy = p43.a(np0.a.i(), vs.a_4.k(), itemComposer, 0);
                                int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(itemComposer, 0));
                                mp3 locals = itemComposer.p();
                                erc materialized = ComposedModifierKt.materializeModifier(itemComposer, companion);
                                androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
                                Function0<androidx.compose.ui.node.c> factory = node.k();
                                if (!Objects.nonNull(itemComposer.j())) {
                                    ComposablesKt.invalidApplier();
                                }
                                itemComposer.H();
                                if (itemComposer.e()) {
                                    itemComposer.E(factory);
                                } else {
                                    itemComposer.q();
                                }
                                Composer updater = bpm.b(itemComposer);
                                bpm.e(updater, columnPolicy, node.m());
                                bpm.e(updater, locals, node.o());
                                bpm.e(updater, keyHash, node.l());
                                bpm.d(updater, node.j());
                                bpm.e(updater, materialized, node.n());
                                u43 columnScope = u43.a;
                                // Every category after the first is separated by a divider.
                                if (index > 0) {
                                    itemComposer.U(-2023238562);
                                    // Flags 6 fill categoryDivider's only slot, so it does not
                                    // compare the modifier. Passing 0 as defaults keeps the
                                    // modifier built here from uqe.q with sectionSpacing() in its
                                    // fourth float argument.
                                    PointTagEditContentKt.categoryDividerDefaults(uqe.q(companion, 0.0F, 0.0F, 0.0F, PointTagEditContentKt.sectionSpacing(), 7, null), itemComposer, 6, 0);
                                    itemComposer.O();
                                } else {
                                    itemComposer.U(-2023125164);
                                    itemComposer.O();
                                }
                                // Only the item at index 0 receives highlightFirst, and
                                // categoryTags passes it on only to that category's first visible
                                // tag. With highlightFirst true, exactly one tag in the whole list
                                // is highlighted. Flags 0 make categorySection compare every
                                // argument itself.
                                PointTagEditContentKt.categorySectionDefaults(category, tooltipTagKey, highlightFirst && index == 0, onEvent, onTagClick, itemComposer, 0);
                                itemComposer.u();
                                itemComposer.O();
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventEnd();
                                }
                                return;
                            }
                            itemComposer.K();
                        }

                        @Override
                        public Object g(Object scope, Object position, Object itemComposer, Object itemChanged) {
                            b((nka) scope, ((Number) position).intValue(), (Composer) itemComposer, ((Number) itemChanged).intValue());
                            return Unit.INSTANCE;
                        }
                    }));
                    return Unit.INSTANCE;
                };
                group.r(listContent);
                content = listContent;
            }
            // dirty >> 15 & 0x70 moves listState's slot from 0x380000 into eka.c's second slot,
            // matching actualState as its second argument, while 0x6180 sets fixed bits for the
            // literal arguments.
            eka.c(listModifier, actualState, paddingValues, false, spacing, null, null, false, null, (Function1) content, group, dirty >> 15 & 0x70 | 0x6180, 488);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        // The restart lambda captures finalModifier and finalState, so a list state created by
        // default is passed back in as if supplied, together with the original defaults bits.
        bni scope = group.k();
        if (scope != null) {
            erc finalModifier = actualModifier;
            dpa finalState = actualState;
            scope.a((scopeComposer, force) -> {
                editContent(categories, tooltipTagKey, highlightFirst, onEvent, onTagClick, finalModifier, finalState, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The index parameter is unused; the key depends only on category.getId().
     */
    public static final Object categoryItemKey(int i, TagCategory category) {
        return category.getId();
    }

    /**
     * Draws one tag as a column: a row holding the title and the changed-info icon, then the
     * answer choices inside PointTagTooltipKt.highlightBox. Answer changes go to onAnswerChange
     * and icon clicks go to onInfoClick.
     */
    public static final void editRow(EditTag editTag, boolean showTooltip, boolean highlighted, Function1<? super TagAnswer, Unit> onAnswerChange, Function0<Unit> onInfoClick, Composer composer, int changed) {
        int dirty = changed;
        Composer group = composer.g(1052956190);
        if ((changed & 6) == 0) {
            dirty = (group.T(editTag) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.a(showTooltip) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.a(highlighted) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.D(onAnswerChange) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.D(onInfoClick) ? 16384 : 8192;
        }
        // Five slots give the mask 0x2493, and 9362 is 0x2492, the value at which drawing is
        // skipped.
        if (group.n((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1052956190, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagEditRow (PointTagEditContent.kt:234)");
            }
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(group, 6);
            np0 arrangement = np0.a;
            np0.f spacing = arrangement.p(pt5.m(8.0F));
            erc.a companion = erc.a_4;
            vs.a alignment = vs.a_4;
            // The outer column arranges its children through np0.a.p with 8 between the title row
            // and the answer choices.
            gac columnPolicy = p43.a(spacing, alignment.k(), group, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            mp3 locals = group.p();
            erc materialized = ComposedModifierKt.materializeModifier(group, companion);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = node.k();
            if (!Objects.nonNull(group.j())) {
                ComposablesKt.invalidApplier();
            }
            group.H();
            if (group.e()) {
                group.E(factory);
            } else {
                group.q();
            }
            Composer updater = bpm.b(group);
            bpm.e(updater, columnPolicy, node.m());
            bpm.e(updater, locals, node.o());
            bpm.e(updater, keyHash, node.l());
            bpm.d(updater, node.j());
            bpm.e(updater, materialized, node.n());
            u43 columnScope = u43.a;
            erc rowModifier = androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null);
            vs.c centerVertically = alignment.i();
            // The inner row uses the same value of 8 between the title, which gets e6i.a with
            // 1.0F, and the info icon.
            gac rowPolicy = a6i.b(arrangement.p(pt5.m(8.0F)), centerVertically, group, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            mp3 rowLocals = group.p();
            erc rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
            Function0<androidx.compose.ui.node.c> rowFactory = node.k();
            if (!Objects.nonNull(group.j())) {
                ComposablesKt.invalidApplier();
            }
            group.H();
            if (group.e()) {
                group.E(rowFactory);
            } else {
                group.q();
            }
            Composer rowUpdater = bpm.b(group);
            bpm.e(rowUpdater, rowPolicy, node.m());
            bpm.e(rowUpdater, rowLocals, node.o());
            bpm.e(rowUpdater, rowKeyHash, node.l());
            bpm.d(rowUpdater, node.j());
            bpm.e(rowUpdater, rowMaterialized, node.n());
            g6i rowScope = g6i.a;
            String title = editTag.getTitle();
            // The title style copies TextStyles' tagLabel and replaces one field with the theme's
            // tagText color; 16777214 marks every other field of isl.c as defaulted.
            isl titleStyle = isl.c(TextStyles.INSTANCE.getTagLabel(), colors.getTagText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            int ellipsis = jrl.a.b();
            eql.h(title, e6i.a(rowScope, companion, 1.0F, false, 2, null), 0L, null, 0L, null, null, null, 0L, null, null, 0L, ellipsis,
                    false, 2, 0, null, titleStyle, group, 0, 24960, 110588);
            boolean tagChanged = editTag.isChanged();
            int shifted = dirty >> 6;
            // isChanged comes from editTag, so its slot is left zero for changedInfoIcon to
            // compare. dirty & 0x70 keeps showTooltip in the second slot, and shifted & 0x380
            // moves onInfoClick from 0xe000 down to the third. For example, 16384 becomes 256.
            changedInfoIcon(tagChanged, showTooltip, onInfoClick, group, dirty & 0x70 | shifted & 0x380);
            // shifted & 0xe moves highlighted from 0x380 into highlightBox's first slot, and 0x180
            // fills the third slot where the answer lambda is passed.
            PointTagTooltipKt.highlightBox(highlighted, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-179205005, true, (Function2<Composer, Integer, Unit>) (answerComposer, answerChanged) -> {
                        if (answerComposer.n((answerChanged & 3) != 2, answerChanged & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-179205005, answerChanged, -1,
                                        "org.belrotro.infobox.pointtag.ui.compose.PointTagEditRow.<anonymous>.<anonymous>.<anonymous> (PointTagEditContent.kt:257)");
                            }
                            // The answer and changed state are read from editTag inside the
                            // lambda. Flags 0 and defaults 8 let answerChoices compare them and
                            // supply its own value for the null fourth argument.
                            PointTagAnswerContentKt.answerChoices(editTag.getAnswer(), editTag.isChanged(), onAnswerChange, null, answerComposer, 0, 8);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            answerComposer.K();
                        }
                        return Unit.INSTANCE;
                    }, group, 54), group, shifted & 0xe | 0x180, 2);
            // Two u() calls match the two openings above, closing the row first and then the
            // column; dropping either would misalign every node emitted after this row.
            group.u();
            group.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        bni scope = group.k();
        if (scope != null) {
            scope.a((scopeComposer, force) -> {
                editRow(editTag, showTooltip, highlighted, onAnswerChange, onInfoClick, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a clickable row with a show more or show less label and a chevron whose rotation
     * animates between 0 and 180 as expanded changes. Clicks anywhere on the row call onToggle.
     */
    public static final void expandToggle(boolean expanded, Function0<Unit> onToggle, erc modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.g(-1920444824);
        if ((changed & 6) == 0) {
            dirty = (group.a(expanded) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.D(onToggle) ? 32 : 16;
        }
        // defaults bit 4 stands for modifier, whose slot is 0x180. An omitted modifier becomes
        // erc.a_4 on the drawing branch.
        int modifierDefault = defaults & 4;
        erc actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= group.T(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // 0x93 against 146 (0x92) covers the three slots: drawing is skipped only when all hold
        // their 2 value.
        if (group.n((dirty & 0x93) != 146, dirty & 1)) {
            actualModifier = modifierDefault != 0 ? erc.a_4 : actualModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1920444824, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagExpandToggle (PointTagEditContent.kt:294)");
            }
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(group, 6);
            // The chevron turns upside down while the category is expanded.
            float targetRotation = expanded ? 180.0F : 0.0F;
            // rd0.e is given the target angle, a ye0.j spec built with 350, and the label
            // "pointTagChevronRotation". The returned znk is read through currentRotation when the
            // chevron is drawn.
            znk<Float> rotation = rd0.e(targetRotation, ye0.j(350, 0, z26.c(), 2, null), 0.0F, "pointTagChevronRotation", null, group,
                    3072, 20);
            // onToggle goes through foundation.b.l on the whole row's modifier, so tapping the
            // label or the chevron both call it.
            erc toggleModifier = androidx.compose.foundation.b.l(androidx.compose.foundation.layout.b.g(actualModifier, 0.0F, 1, null),
                    false, null, null, null, onToggle, 15, null);
            gac rowPolicy = a6i.b(np0.a.d(), vs.a_4.i(), group, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            mp3 locals = group.p();
            erc materialized = ComposedModifierKt.materializeModifier(group, toggleModifier);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = node.k();
            if (!Objects.nonNull(group.j())) {
                ComposablesKt.invalidApplier();
            }
            group.H();
            if (group.e()) {
                group.E(factory);
            } else {
                group.q();
            }
            Composer updater = bpm.b(group);
            bpm.e(updater, rowPolicy, node.m());
            bpm.e(updater, locals, node.o());
            bpm.e(updater, keyHash, node.l());
            bpm.d(updater, node.j());
            bpm.e(updater, materialized, node.n());
            g6i rowScope = g6i.a;
            // The label text is picked from expanded: show_less while expanded, show_more
            // otherwise.
            String label = StringResources_androidKt.stringResource(expanded ? StringIds.show_less : StringIds.show_more, group, 0);
            isl labelStyle = isl.c(TextStyles.INSTANCE.getToggleLabel(), colors.getToggleContent(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            eql.h(label, null, 0L, null, 0L, null, null, null, 0L, null, chl.h(chl.b.a()), 0L, 0, false, 0, 0, null, labelStyle,
                    group, 0, 0, 130046);
            androidx.compose.ui.graphics.painter.a chevron = ise.c(DrawableIds.ic_chevron, group, 0);
            long tint = colors.getToggleContent();
            // The chevron has a null content description, so the label carries its meaning. uph.a
            // applies the current animated angle from currentRotation to the expandIconSize
            // modifier.
            b99.c(chevron, null, uph.a(androidx.compose.foundation.layout.b.n(erc.a_4, expandIconSize), currentRotation(rotation)), tint, group,
                    androidx.compose.ui.graphics.painter.a.g_3 | 0x30, 0);
            group.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        bni scope = group.k();
        if (scope != null) {
            erc finalModifier = actualModifier;
            scope.a((scopeComposer, force) -> {
                expandToggle(expanded, onToggle, finalModifier, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Reads the current value from the znk and unboxes it through Number, so any boxed numeric
     * value is accepted.
     */
    public static final float currentRotation(znk<Float> rotation) {
        return ((Number) rotation.getValue_2()).floatValue();
    }

    /**
     * Forwards all arguments unchanged to categoryDivider, which is where defaults bit 1 is
     * handled.
     */
    public static final void categoryDividerDefaults(erc modifier, Composer composer, int changed, int defaults) {
        categoryDivider(modifier, composer, changed, defaults);
    }

    /**
     * Forwards every argument unchanged to categorySection; it adds no flags of its own.
     */
    public static final void categorySectionDefaults(TagCategory category, String tooltipTagKey, boolean highlightFirst, Function1 onEvent, Function1 onTagClick, Composer composer, int changed) {
        categorySection(category, tooltipTagKey, highlightFirst, onEvent, onTagClick, composer, changed);
    }

    /**
     * Returns contentPadding, so the space under each divider equals the gap between list items.
     */
    public static final float sectionSpacing() {
        return contentPadding;
    }

    /**
     * EditTag takes the review third, before answer and initialAnswer, unlike the parameter order
     * of this method.
     */
    public static final EditTag createTag(String key, String title, TagAnswer answer, TagAnswer initialAnswer, TagReview review) {
        return new EditTag(key, title, review, answer, initialAnswer);
    }

    // Bit 8 of the mask defaults initialAnswer to answer, bit 16 defaults review to pendingReview.
    public static EditTag createTagDefault(String key, String title, TagAnswer answer, TagAnswer initialAnswer, TagReview review, int mask, Object marker) {
        // For example, createTagDefault("k", t, NO, YES, r, 24, null) gives initialAnswer NO and
        // review pendingReview, while mask 0 keeps YES and r. marker is never read.
        return createTag(key, title, answer, (mask & 8) != 0 ? answer : initialAnswer, (mask & 0x10) != 0 ? pendingReview : review);
    }

    /**
     * Wraps editRow for one tag, turning an answer into TagEvent.AnswerChanged with the tag's key
     * and sent to onEvent, and turning an info click into onTagClick with that key.
     */
    public static final void categoryTagRow(EditTag editTag, boolean showTooltip, boolean highlighted, Function1<? super TagEvent, Unit> onEvent, Function1<? super String, Unit> onTagClick,
            Composer composer, int changed) {
        Composer group = composer.g(1924697491);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (group.T(editTag) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.a(showTooltip) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.a(highlighted) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.D(onEvent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.D(onTagClick) ? 16384 : 8192;
        }
        if (group.n((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1924697491, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.CategoryTagRow (PointTagEditContent.kt:215)");
            }
            // The answer callback is rebuilt when onEvent's slot holds 2048 or editTag's slot
            // holds 4, the two values it captures. Otherwise the instance stored by group.r is
            // reused, so editRow sees the same callback object.
            int tagFlags = dirty & 0xe;
            int answerInvalid = ((dirty & 0x1c00) == 2048 ? 1 : 0) | (tagFlags == 4 ? 1 : 0);
            Object onAnswer = group.B();
            if (answerInvalid != 0 || onAnswer == Composer.Companion.getEmpty()) {
                onAnswer = (Function1<TagAnswer, Unit>) answer -> {
                    onEvent.a(new TagEvent.AnswerChanged(editTag.getKey(), answer));
                    return Unit.INSTANCE;
                };
                group.r(onAnswer);
            }
            Function1 answerCallback = (Function1) onAnswer;
            // The info callback uses the same rule with onTagClick's slot (16384) and editTag's
            // slot.
            int infoInvalid = ((0xe000 & dirty) == 16384 ? 1 : 0) | (tagFlags == 4 ? 1 : 0);
            Object onInfo = group.B();
            if (infoInvalid != 0 || onInfo == Composer.Companion.getEmpty()) {
                onInfo = (Function0<Unit>) () -> {
                    onTagClick.a(editTag.getKey());
                    return Unit.INSTANCE;
                };
                group.r(onInfo);
            }
            // dirty & 0x3fe passes the editTag, showTooltip and highlighted slots (bits 1 to 9),
            // whose positions match in editRow. It drops bit 0 and the callback slots, so editRow
            // compares the cached callbacks itself.
            editRow(editTag, showTooltip, highlighted, answerCallback, (Function0) onInfo, group, dirty & 0x3fe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        bni scope = group.k();
        if (scope != null) {
            scope.a((scopeComposer, force) -> {
                categoryTagRow(editTag, showTooltip, highlighted, onEvent, onTagClick, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a full-width divider of dividerThickness in the theme's divider color through gw1.b.
     */
    public static final void categoryDivider(erc modifier, Composer composer, int changed, int defaults) {
        Composer group = composer.g(1545488819);
        // defaults bit 1 marks modifier as omitted. The slot is then forced to 6 without
        // comparison, and erc.a_4 is used on the drawing branch.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.T(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With a single slot, drawing is skipped only when dirty's low two bits equal 2.
        if (group.n((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1545488819, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagCategoryDivider (PointTagEditContent.kt:98)");
            }
            gw1.b(l71.d(androidx.compose.foundation.layout.b.h(androidx.compose.foundation.layout.b.g(modifier, 0.0F, 1,
                    null), dividerThickness), InfoboxThemeColors.INSTANCE.getColors(group, 6).getDivider(), null, 2, null), group, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        bni scope = group.k();
        if (scope != null) {
            erc finalModifier = modifier;
            scope.a((scopeComposer, force) -> {
                categoryDivider(finalModifier, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws one category as a column: its title, its tags through categoryTags, and for an
     * expandable category an expandToggle that sends TagEvent.ExpandToggled with the category id
     * to onEvent.
     */
    public static final void categorySection(TagCategory category, String tooltipTagKey, boolean highlightFirst, Function1<? super TagEvent, Unit> onEvent, Function1<? super String, Unit> onTagClick,
            Composer composer, int changed) {
        int dirty = changed;
        Composer group = composer.g(973085535);
        if ((changed & 6) == 0) {
            dirty = (group.T(category) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.T(tooltipTagKey) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.a(highlightFirst) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.D(onEvent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.D(onTagClick) ? 16384 : 8192;
        }
        if (group.n((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(973085535, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagCategorySection (PointTagEditContent.kt:114)");
            }
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(group, 6);
            erc.a companion = erc.a_4;
            gac columnPolicy = p43.a(np0.a.i(), vs.a_4.k(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            mp3 locals = group.p();
            erc materialized = ComposedModifierKt.materializeModifier(group, companion);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = node.k();
            if (!Objects.nonNull(group.j())) {
                ComposablesKt.invalidApplier();
            }
            group.H();
            if (group.e()) {
                group.E(factory);
            } else {
                group.q();
            }
            Composer updater = bpm.b(group);
            bpm.e(updater, columnPolicy, node.m());
            bpm.e(updater, locals, node.o());
            bpm.e(updater, keyHash, node.l());
            bpm.d(updater, node.j());
            bpm.e(updater, materialized, node.n());
            u43 columnScope = u43.a;
            String title = category.getTitle();
            isl titleStyle = isl.c(TextStyles.INSTANCE.getCategoryTitle(), colors.getTitleText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            int ellipsis = jrl.a.b();
            // The title style copies TextStyles' categoryTitle with the theme's titleText color.
            // Flags 48 fill the second slot, so the modifier built here is not compared.
            eql.h(title, androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null), 0L, null, 0L, null, null, null, 0L,
                    null, null, 0L, ellipsis, false, 1, 0, null, titleStyle, group, 48, 24960, 110588);
            // tagsModifier comes from uqe.q with smallSpacing as its second float and 13 marking
            // the other three as defaulted.
            erc tagsModifier = uqe.q(companion, 0.0F, smallSpacing, 0.0F, 0.0F, 13, null);
            int categoryFlags = dirty & 0xe;
            int eventFlags = dirty & 0x1c00;
            // The first five slots are copied in place because categoryTags takes the same first
            // five parameters in the same order. 0x30000 fills its modifier slot, so its (0x30000
            // & changed) == 0 check fails and tagsModifier is not compared.
            categoryTags(category, tooltipTagKey, highlightFirst, onEvent, onTagClick, tagsModifier, group, 0x30000 | categoryFlags | dirty & 0x70 | dirty & 0x380 | eventFlags | dirty & 0xe000, 0);
            if (category.isExpandable()) {
                group.U(1402077430);
                boolean expanded = category.isExpanded();
                // The toggle callback is rebuilt when onEvent's slot holds 2048 or category's slot
                // holds 4, the two values it captures.
                int toggleInvalid = (eventFlags == 2048 ? 1 : 0) | (categoryFlags == 4 ? 1 : 0);
                Object onToggle = group.B();
                if (toggleInvalid != 0 || onToggle == Composer.Companion.getEmpty()) {
                    onToggle = (Function0<Unit>) () -> {
                        onEvent.a(new TagEvent.ExpandToggled(category.getId()));
                        return Unit.INSTANCE;
                    };
                    group.r(onToggle);
                }
                // Flags 384 (0x180) fill expandToggle's modifier slot, so only expanded and
                // onToggle are compared there.
                expandToggle(expanded, (Function0) onToggle, uqe.q(companion, 0.0F, largeSpacing, 0.0F, 0.0F, 13, null), group, 384, 0);
                group.O();
            } else {
                group.U(1402376301);
                group.O();
            }
            group.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        bni scope = group.k();
        if (scope != null) {
            scope.a((scopeComposer, force) -> {
                categorySection(category, tooltipTagKey, highlightFirst, onEvent, onTagClick, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Splits category.getTags() at category.getVisibleCount() into tags drawn directly and tags
     * drawn inside he0.f, which is given category.isExpanded(). Each tag goes through
     * categoryTagRow, with showTooltip set only for the tag whose key equals tooltipTagKey.
     */
    public static final void categoryTags(TagCategory category, String tooltipTagKey, boolean highlightFirst, Function1<? super TagEvent, Unit> onEvent, Function1<? super String, Unit> onTagClick,
            erc modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.g(-2014360302);
        if ((changed & 6) == 0) {
            dirty = (group.T(category) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.T(tooltipTagKey) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.a(highlightFirst) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.D(onEvent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.D(onTagClick) ? 16384 : 8192;
        }
        // defaults bit 0x20 stands for modifier, whose slot is 0x70000; an omitted modifier
        // becomes erc.a_4 on the drawing branch.
        int modifierDefault = defaults & 0x20;
        erc actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else if ((0x30000 & changed) == 0) {
            actualModifier = modifier;
            dirty |= group.T(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        // 0x12493 covers the low bits of all six slots plus bit 0, and 74898 is 0x12492.
        if (group.n((0x12493 & dirty) != 74898, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2014360302, dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagCategoryTags (PointTagEditContent.kt:154)");
            }
            // The first tags are always shown; the rest only while the category is expanded.
            List<EditTag> visibleTags = v13.F0(category.getTags(), category.getVisibleCount());
            // v13.F0 and v13.b0 take the same visible count, so each tag of the category lands in
            // one of the two lists.
            List<EditTag> hiddenTags = v13.b0(category.getTags(), category.getVisibleCount());
            np0 arrangement = np0.a;
            np0.n top = arrangement.i();
            vs.a alignment = vs.a_4;
            // An outer column holds the visible block and the hidden block. An inner column
            // arranges the visible rows through np0.a.p with mediumSpacing.
            gac columnPolicy = p43.a(top, alignment.k(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            mp3 locals = group.p();
            erc materialized = ComposedModifierKt.materializeModifier(group, actualModifier);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = node.k();
            if (!Objects.nonNull(group.j())) {
                ComposablesKt.invalidApplier();
            }
            group.H();
            if (group.e()) {
                group.E(factory);
            } else {
                group.q();
            }
            Composer updater = bpm.b(group);
            bpm.e(updater, columnPolicy, node.m());
            bpm.e(updater, locals, node.o());
            bpm.e(updater, keyHash, node.l());
            bpm.d(updater, node.j());
            bpm.e(updater, materialized, node.n());
            u43 columnScope = u43.a;
            np0.f spacing = arrangement.p(mediumSpacing);
            erc.a companion = erc.a_4;
            gac tagsPolicy = p43.a(spacing, alignment.k(), group, 6);
            int tagsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            mp3 tagsLocals = group.p();
            erc tagsMaterialized = ComposedModifierKt.materializeModifier(group, companion);
            Function0<androidx.compose.ui.node.c> tagsFactory = node.k();
            if (!Objects.nonNull(group.j())) {
                ComposablesKt.invalidApplier();
            }
            group.H();
            if (group.e()) {
                group.E(tagsFactory);
            } else {
                group.q();
            }
            Composer tagsUpdater = bpm.b(group);
            bpm.e(tagsUpdater, tagsPolicy, node.m());
            bpm.e(tagsUpdater, tagsLocals, node.o());
            bpm.e(tagsUpdater, tagsKeyHash, node.l());
            bpm.d(tagsUpdater, node.j());
            bpm.e(tagsUpdater, tagsMaterialized, node.n());
            group.U(-77198306);
            int index = 0;
            for (EditTag tag : visibleTags) {
                int next = index + 1;
                // The index check calls CollectionsKt.throwIndexOverflow once the counter wraps
                // negative after Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Intrinsics.areEqual compares with null handled, so a null tooltipTagKey matches
                // only a tag whose key is also null. 0xfc00 & dirty passes the onEvent and
                // onTagClick slots, which sit in the same positions in categoryTagRow.
                categoryTagRow(tag, Intrinsics.areEqual(tag.getKey(), tooltipTagKey), highlightFirst && index == 0, onEvent, onTagClick, group, 0xfc00 & dirty);
                index = next;
            }
            group.O();
            group.u();
            // The animated block is emitted only when at least one tag lies past the visible
            // count. Otherwise nothing follows the visible rows, whatever isExpanded returns.
            if (!hiddenTags.isEmpty()) {
                group.U(-1175823669);
                boolean expanded = category.isExpanded();
                mem expandSpec = ye0.j(350, 0, z26.c(), 2, null);
                vs.a expandAlignment = vs.a_4;
                // he0.f gets columnScope and expanded. The enter spec joins rc6.o (built with 350)
                // and rc6.q (built with 250 and 100) through .c, and the exit spec joins rc6.B
                // (350) and rc6.s (150).
                he0.f(columnScope, expanded, null,
                        rc6.o(expandSpec, expandAlignment.l(), false, null, 12, null).c(rc6.q(ye0.i(250, 100, z26.e()), 0.0F, 2, null)),
                        rc6.B(ye0.j(350, 0, z26.c(), 2, null), expandAlignment.l(), false, null, 12, null)
                                .c(rc6.s(ye0.j(150, 0, null, 6, null), 0.0F, 2, null)), null,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-1851700421, true,
                                (Function3<ie0, Composer, Integer, Unit>) (visibilityScope, hiddenComposer, hiddenChanged) -> {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(-1851700421, hiddenChanged, -1,
                                                "org.belrotro.infobox.pointtag.ui.compose.PointTagCategoryTags.<anonymous>.<anonymous> (PointTagEditContent.kt:189)");
                                    }
                                    erc.a hiddenCompanion = erc.a_4;
                                    float hiddenSpacing = mediumSpacing;
                                    // mediumSpacing feeds both uqe.q on the block's modifier and
                                    // np0.a.p between hidden rows, the same value the visible rows
                                    // use at 883.
                                    erc hiddenModifier = uqe.q(hiddenCompanion, 0.0F, hiddenSpacing, 0.0F, 0.0F, 13, null);
                                    gac hiddenPolicy = p43.a(np0.a.p(hiddenSpacing), vs.a_4.k(), hiddenComposer, 6);
                                    int hiddenKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(hiddenComposer, 0));
                                    mp3 hiddenLocals = hiddenComposer.p();
                                    erc hiddenMaterialized = ComposedModifierKt.materializeModifier(hiddenComposer, hiddenModifier);
                                    androidx.compose.ui.node.c.a hiddenNode = androidx.compose.ui.node.c.n1;
                                    Function0<androidx.compose.ui.node.c> hiddenFactory = hiddenNode.k();
                                    if (!Objects.nonNull(hiddenComposer.j())) {
                                        ComposablesKt.invalidApplier();
                                    }
                                    hiddenComposer.H();
                                    if (hiddenComposer.e()) {
                                        hiddenComposer.E(hiddenFactory);
                                    } else {
                                        hiddenComposer.q();
                                    }
                                    Composer hiddenUpdater = bpm.b(hiddenComposer);
                                    bpm.e(hiddenUpdater, hiddenPolicy, hiddenNode.m());
                                    bpm.e(hiddenUpdater, hiddenLocals, hiddenNode.o());
                                    bpm.e(hiddenUpdater, hiddenKeyHash, hiddenNode.l());
                                    bpm.d(hiddenUpdater, hiddenNode.j());
                                    bpm.e(hiddenUpdater, hiddenMaterialized, hiddenNode.n());
                                    u43 hiddenColumnScope = u43.a;
                                    hiddenComposer.U(-704813621);
                                    for (EditTag hiddenTag : hiddenTags) {
                                        // Hidden tags are never highlighted. Flags 384 fill
                                        // categoryTagRow's highlighted slot, so it is not
                                        // compared, while the other slots are left for
                                        // categoryTagRow to check.
                                        categoryTagRow(hiddenTag, Intrinsics.areEqual(hiddenTag.getKey(), tooltipTagKey), false, onEvent, onTagClick, hiddenComposer, 384);
                                    }
                                    hiddenComposer.O();
                                    hiddenComposer.u();
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                    return Unit.INSTANCE;
                                }, group, 54),
                        group, 1572870, 18);
                group.O();
            } else {
                group.U(-1174394662);
                group.O();
            }
            group.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.K();
        }
        // The restart lambda calls categoryTags again with the same arguments, capturing
        // finalModifier and the original defaults bits.
        bni scope = group.k();
        if (scope != null) {
            erc finalModifier = actualModifier;
            scope.a((scopeComposer, force) -> {
                categoryTags(category, tooltipTagKey, highlightFirst, onEvent, onTagClick, finalModifier, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
