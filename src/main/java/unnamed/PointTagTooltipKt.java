/*
 * Shows the point-tag tooltip and the answer legend as popups beside an anchor composable.
 * tooltipAnchor and legendAnchor draw the anchor and remember a nullable index state. They also
 * remember a TooltipPositionProvider whose callback writes a reported index into that state.
 * caretLeftFor turns the stored index into a caret offset, and pointTagTooltip or answerLegend
 * draw a body whose outline comes from arrowPositionProvider and tooltipArrowPath. While the index
 * is still null the caret is centred and the content gets a 0 factor; the callback then triggers
 * recomposition with the real value. placeTooltip and clampOffset are pure integer helpers that
 * keep a popup inside the window, and the four *Update methods re-enter the composables on
 * restart.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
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
import kotlin.ranges.RangesKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * A holder of static members only. The constants are shared by layout, drawing and the position
 * providers, so changing one can move the caret geometry and the padding that makes room for it at
 * the same time.
 */
public final class PointTagTooltipKt {
    public static final float CornerRadius = pt5.m(8.0F);
    public static final float TooltipMaxWidth = pt5.m(240.0F);
    public static final float HorizontalMargin = pt5.m(16.0F);
    public static final float PopupVerticalGap = pt5.m(4.0F);
    public static final float ArrowWidth = pt5.m(16.0F);
    /**
     * ArrowHeight is the caret height in tooltipArrowPath and also the extra top padding in
     * pointTagTooltip and the extra height and bottom inset in answerLegend, so these uses must
     * change together.
     */
    public static final float ArrowHeight = pt5.m(8.0F);
    /**
     * ArrowEdgeInset is the smallest caret offset from either popup edge in caretLeftFor, and the
     * default caret offset of both content composables.
     */
    public static final float ArrowEdgeInset = pt5.m(12.0F);
    public static final float LegendItemSize = pt5.m(28.0F);
    public static final float LegendIconSize = pt5.m(16.0F);
    /**
     * LegendWidth is the width answerLegend's caller passes to caretLeftFor and also the width
     * answerLegend applies to itself, which keeps the caret inside the legend body.
     */
    public static final float LegendWidth = pt5.m(216.0F);
    /**
     * PopupTopGap is passed as the margin argument of the legend's position provider, in the slot
     * where the tooltip passes HorizontalMargin.
     */
    public static final float PopupTopGap = pt5.m(4.0F);
    public static final float DividerLength = pt5.m(18.0F);
    public static final float ShadowElevation = pt5.m(4.0F);
    /**
     * AnchorPadding is handed to both position providers and is also applied around the popup
     * content in legendAnchorContent and tooltipAnchorContent.
     */
    public static final float AnchorPadding = pt5.m(8.0F);

    // Left offset of the caret: centred on the anchor (or on the popup when no anchor is known),
    // kept at least ArrowEdgeInset away from both popup edges.
    public static final float caretLeftFor(Integer anchorIndex, float width, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-583236641, $changed, -1, "org.belrotro.infobox.pointtag.ui.compose.caretLeftFor (PointTagTooltip.kt:266)");
        }
        yh5 density = $composer.l(uq3.O());
        pt5 dp;
        // A null index means the provider callback has not run yet, so the caret centres on the
        // popup width instead. A non-null index is converted through the composition density
        // before it is compared with width.
        if (anchorIndex != null) {
            dp = pt5.j(density.s1(anchorIndex));
        } else {
            dp = null;
        }
        float anchorCenter = dp != null ? dp.s() : pt5.m(width / 2.0F);
        float arrowWidth = ArrowWidth;
        pt5 caretStart = pt5.j(pt5.m(anchorCenter - pt5.m(arrowWidth / 2.0F)));
        float edgeInset = ArrowEdgeInset;
        // The caret start is clamped to the range from ArrowEdgeInset to width - ArrowWidth -
        // ArrowEdgeInset, and that upper bound is itself raised to at least the inset. Example
        // with width 240 and no anchor: centre 120, start 120 - 8 = 112, range 12 to 212, result
        // 112. An anchor at 5 gives -3, which is lifted to 12. With width 30 the upper bound 30 -
        // 16 - 12 = 2 is raised to 12, so the caret is pinned at 12.
        float result = pvg.q(caretStart, pt5.j(edgeInset),
                pvg.g(pt5.j(pt5.m(pt5.m(width - arrowWidth) - edgeInset)), pt5.j(edgeInset))).s();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return result;
    }

    // Keeps the popup offset inside the window on both axes.
    public static final long clampOffset(long requested, long windowSize, long popupSize) {
        // Both sizes carry the width in the upper 32 bits and the height in the lower 32. Each
        // axis of requested is coerced to between 0 and window minus popup, and that limit is
        // floored at 0. Example: window 1080x1920, popup 600x200, request (700, -50) gives (480,
        // 0). A popup wider than the window gets x = 0.
        return ct9.d((long) RangesKt.coerceIn(ct9.i(requested), 0, RangesKt.coerceAtLeast((int) (windowSize >> 32) - (int) (popupSize >> 32), 0)) << 32
                | RangesKt.coerceIn(ct9.j(requested), 0, RangesKt.coerceAtLeast((int) (windowSize & 0xffffffffL) - (int) (popupSize & 0xffffffffL), 0)) & 0xffffffffL);
    }

    // Centres the popup horizontally on the anchor, puts it above or below it and returns the
    // final position together with the anchor centre relative to the popup's left edge.
    public static final TooltipPlacement placeTooltip(ht9 anchorBounds, long windowSize, long popupSize, boolean preferAbove,
            int verticalGap, int horizontalMargin) {
        int popupWidth = (int) (popupSize >> 32);
        // The right limit leaves horizontalMargin free on the right side but never drops below
        // horizontalMargin. On a narrow window the popup therefore sits at the left margin instead
        // of the range inverting.
        int maxX = RangesKt.coerceAtLeast((int) (windowSize >> 32) - popupWidth - horizontalMargin, horizontalMargin);
        // x is the anchor's e() value minus half the popup width (integer division), kept between
        // horizontalMargin and maxX. y is either the anchor's i() value minus the popup height and
        // the gap, or its d() value plus the gap. The result still goes through clampOffset, which
        // can override the margins at the window edges.
        long position = clampOffset(ct9.d((long) RangesKt.coerceIn(ct9.i(anchorBounds.e()) - popupWidth / 2, horizontalMargin, maxX) << 32
                | 0xffffffffL & (preferAbove ? anchorBounds.i() - (int) (popupSize & 0xffffffffL) - verticalGap
                : anchorBounds.d() + verticalGap)), windowSize, popupSize);
        // The second field is the anchor's e() value measured from the popup's left edge. Example:
        // window width 1080, popup 600, margin 48, anchor x 900. Then maxX = max(1080 - 600 - 48,
        // 48) = 432, x = min(600, 432) = 432, and the field is 900 - 432 = 468.
        return new TooltipPlacement(position, ct9.i(anchorBounds.e()) - ct9.i(position), null);
    }

    /**
     * Restart entry that re-invokes pointTagTooltip with the caller's original flags.
     * updateChangedFlags applied to $$changed | 1 sets the force bit, so the body runs instead of
     * skipping.
     */
    public static Unit pointTagTooltipUpdate(String text, erc modifier, float arrowCenterDp, int $$changed, int $$default,
            Composer $composer, int $force) {
        pointTagTooltip(text, modifier, arrowCenterDp, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for tooltipAnchor, built the same way as pointTagTooltipUpdate.
     */
    public static Unit pointTagTooltipAnchorUpdate(boolean isVisible, String text, erc modifier, Function2 anchor, int $$changed,
            int $$default, Composer $composer, int $force) {
        tooltipAnchor(isVisible, text, modifier, anchor, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for answerLegend. It keeps $$default, so a defaulted arrowCenterDp is applied
     * again.
     */
    public static Unit answerLegendUpdate(erc modifier, float arrowCenterDp, int $$changed, int $$default, Composer $composer,
            int $force) {
        answerLegend(modifier, arrowCenterDp, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for legendAnchor, built the same way as the others.
     */
    public static Unit legendAnchorUpdate(boolean isVisible, erc modifier, Function2 anchor, int $$changed, int $$default,
            Composer $composer, int $force) {
        legendAnchor(isVisible, modifier, anchor, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }

    public static final void answerLegend(erc modifier, float arrowCenterDp, Composer $composer, int $changed, int $default) {
        // $dirty collects two bits per parameter: 4 when the composer reports the value changed
        // and 2 when it does not. A defaulted parameter gets 6 and is never treated as changed,
        // and bits the caller already set in $changed are kept.
        int $dirty = $changed;
        Composer $composer2 = $composer.g(-101356609);
        int modifierDefault = $default & 1;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer2.T(modifier) ? 4 : 2) | $changed;
        }
        int arrowDefault = $default & 2;
        if (arrowDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= $composer2.b(arrowCenterDp) ? 32 : 16;
        }
        // The body runs unless both parameters are marked unchanged (2 | 16 = 18 under mask 0x13)
        // and the low force bit is clear; otherwise the else branch skips it.
        if ($composer2.n(($dirty & 0x13) != 18, $dirty & 1)) {
            // Defaults are applied only after the skip check, so the restart lambda still receives
            // the caller's $default and reapplies them.
            if (modifierDefault != 0) {
                modifier = erc.a_4;
            }
            if (arrowDefault != 0) {
                arrowCenterDp = ArrowEdgeInset;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-101356609, $dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagAnswerLegend (PointTagTooltip.kt:126)");
            }
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors($composer2, 6);
            gd6 segments = PointTagAnswer.getEntries();
            Object it$iv = $composer2.B();
            // The caret shape is remembered and rebuilt only when arrowCenterDp was marked changed
            // (bit 32) or nothing is stored yet. Bottom places the caret under the legend body.
            if (($dirty & 0x70) == 32 || it$iv == Composer.Companion.getEmpty()) {
                it$iv = arrowPositionProvider(arrowCenterDp, ArrowPosition.Bottom);
                $composer2.r(it$iv);
            }
            loj shape = (loj) it$iv;
            erc sizedModifier = androidx.compose.foundation.layout.SizeKt.r(modifier, LegendWidth);
            float contentHeight = LegendItemSize;
            float arrowHeight = ArrowHeight;
            // The total height is LegendItemSize plus ArrowHeight. The same shape object goes to
            // both the shadow and the background so their outlines match.
            erc shapedModifier = l71.c(goj.c(androidx.compose.foundation.layout.SizeKt.h(sizedModifier,
                    pt5.m(contentHeight + arrowHeight)), ShadowElevation, shape, false, 0L, 0L, 28, null),
                    colors.getBackgroundColor(), shape);
            // The divider lambda is cached and rebuilt when either the entries or the colours
            // change. A plain | keeps both checks evaluated on every pass so the composer's
            // remembered values stay in step.
            boolean invalid = $composer2.D(segments) | $composer2.T(colors);
            Object drawBlock = $composer2.B();
            if (invalid || drawBlock == Composer.Companion.getEmpty()) {
                drawBlock = (Function1<iv5, Unit>) drawScope -> drawLegendDividers(segments, colors, drawScope);
                $composer2.r(drawBlock);
            }
            // The last explicit value, arrowHeight, keeps the row clear of the caret band at the
            // bottom of the shape.
            erc legendModifier = uqe.q(cv5.b(shapedModifier, (Function1) drawBlock), 0.0F, 0.0F, 0.0F, arrowHeight, 7, null);
            vs.c centeredVertically = vs.a_4.i();
            gac rowMeasurePolicy = a6i.b(np0.a.h(), centeredVertically, $composer2, 48);
            // This block emits the row's layout node. After the applier check the node comes from
            // rowFactory on one branch and is reused on the other. The measure policy, composition
            // context, key hash and materialized modifier are then written to it in that order.
            int localDepth = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            mp3 compositionContext = $composer2.p();
            erc combinedModifier = ComposedModifierKt.materializeModifier($composer2, legendModifier);
            androidx.compose.ui.node.ComposeUiNode.a nodeCompanion = androidx.compose.ui.node.ComposeUiNode.n1;
            Function0<androidx.compose.ui.node.ComposeUiNode> rowFactory = nodeCompanion.k();
            if (!Objects.nonNull($composer2.j())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.H();
            if ($composer2.e()) {
                $composer2.E(rowFactory);
            } else {
                $composer2.q();
            }
            Composer rowComposerEntry = bpm.b($composer2);
            bpm.e(rowComposerEntry, rowMeasurePolicy, nodeCompanion.m());
            bpm.e(rowComposerEntry, compositionContext, nodeCompanion.o());
            bpm.e(rowComposerEntry, localDepth, nodeCompanion.l());
            bpm.d(rowComposerEntry, nodeCompanion.j());
            bpm.e(rowComposerEntry, combinedModifier, nodeCompanion.n());
            g6i rowScope = g6i.a;
            // Opens a group around the loop that is closed after it, while each iteration closes
            // its own column node. The nesting must stay balanced if the loop body changes.
            $composer2.U(-1992205172);
            // Builds one column per PointTagAnswer entry, each with the same 1.0 share of the row.
            // drawLegendDividers assumes this equal split when it spaces separators at
            // width/count.
            for (PointTagAnswer answer : (Iterable<PointTagAnswer>) segments) {
                erc.a element = erc.a_4;
                erc segmentModifier = e6i.a(rowScope, element, 1.0F, false, 2, null);
                np0 arrangement = np0.a;
                float spacing = pt5.m(2.0F);
                vs.a alignment = vs.a_4;
                // Each column stacks its icon and label with a gap built from 2, using the same
                // node-emission sequence as the row.
                gac columnMeasurePolicy = a6i.b(arrangement.q(spacing, alignment.g()), alignment.i(), $composer2, 54);
                int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
                mp3 columnProviders = $composer2.p();
                erc columnModifier = ComposedModifierKt.materializeModifier($composer2, segmentModifier);
                androidx.compose.ui.node.ComposeUiNode.a columnNodeCompanion = androidx.compose.ui.node.ComposeUiNode.n1;
                Function0<androidx.compose.ui.node.ComposeUiNode> columnFactory = columnNodeCompanion.k();
                if (!Objects.nonNull($composer2.j())) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.H();
                if ($composer2.e()) {
                    $composer2.E(columnFactory);
                } else {
                    $composer2.q();
                }
                Composer columnComposer = bpm.b($composer2);
                bpm.e(columnComposer, columnMeasurePolicy, columnNodeCompanion.m());
                bpm.e(columnComposer, columnProviders, columnNodeCompanion.o());
                bpm.e(columnComposer, columnHash, columnNodeCompanion.l());
                bpm.d(columnComposer, columnNodeCompanion.j());
                bpm.e(columnComposer, columnModifier, columnNodeCompanion.n());
                g6i segmentScope = g6i.a;
                // The icon and label resources both come from the answer entry. The icon is sized
                // by LegendIconSize and tinted with the theme content colour.
                androidx.compose.ui.graphics.painter.Painter symbolPainter =
                        ise.c(PointTagAnswersSegmentsKt.getIconRes(answer), $composer2, 0);
                long symbolTint = colors.getContentColor();
                b99.c(symbolPainter, null, androidx.compose.foundation.layout.SizeKt.n(element, LegendIconSize), symbolTint,
                        $composer2, androidx.compose.ui.graphics.painter.Painter.g_3 | 0x1b0, 0);
                // The label is the resolved string resource drawn in largeTitleStyle, recoloured
                // with the same content colour as the icon.
                eql.h(StringResources_androidKt.stringResource(PointTagAnswersSegmentsKt.getLabelRes(answer), $composer2, 0), null, 0L, null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        isl.c(TextStyles.INSTANCE.largeTitleStyle(), colors.getContentColor(), 0L, null, null, null, null,
                        null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null,
                        new uva(uva.a.b.a(), uva.d.b.a(), null), 0, 0, null, 15728638, null),
                        $composer2, 0, 27648, 106494);
                $composer2.u();
            }
            $composer2.O();
            $composer2.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.K();
        }
        // Registers the restart lambda with final copies of modifier and arrowCenterDp. It passes
        // the original $changed and $default, so defaults are reapplied on restart.
        bni it = $composer2.k();
        if (it != null) {
            erc answerLegend2 = modifier;
            float answerLegend3 = arrowCenterDp;
            it.a((nextComposer, nextChanged) -> answerLegendUpdate(answerLegend2, answerLegend3, $changed, $default,
                    nextComposer, nextChanged));
        }
    }

    // Thin vertical separators between the legend segments.
    public static final Unit drawLegendDividers(gd6 segments, InfoboxColors colors, iv5 drawScope) {
        // The width comes from the upper 32 bits of the draw size and is split evenly by entry
        // count. With no entries itemWidth becomes infinite, but the loop runs zero times and
        // nothing is drawn.
        float itemWidth = Float.intBitsToFloat((int) (drawScope.b() >> 32)) / segments.size();
        float dividerLength = drawScope.y1(DividerLength);
        // Dividers are centred within the LegendItemSize band rather than the full height, because
        // the bottom ArrowHeight belongs to the caret.
        float topY = (drawScope.y1(LegendItemSize) - dividerLength) / 2.0F;
        int count = segments.size();
        // Starting at 1 draws count - 1 separators between segments. Example: width 648 and 3
        // entries give itemWidth 216 and lines at x = 216 and 432.
        for (int index = 1; index < count; index++) {
            float x = index * itemWidth;
            long dividerColor = z13.k(colors.getContentColor(), 0.3F, 0.0F, 0.0F, 0.0F, 14, null);
            // Each point stores x in the upper 32 bits and y in the lower 32 as raw float bits.
            // Start and end share the same x, so every divider is vertical with length
            // dividerLength.
            long start = t1e.e((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(topY) & 0xffffffffL);
            long xBits = Float.floatToRawIntBits(x);
            hv5.i(drawScope, dividerColor, start,
                    t1e.e(Float.floatToRawIntBits(topY + dividerLength) & 0xffffffffL | xBits << 32),
                    drawScope.y1(pt5.m(1.0F)), 0, null, 0.0F, null, 0, 496, null);
        }
        return Unit.INSTANCE;
    }

    public static final void legendAnchor(boolean isVisible, erc modifier, Function2<? super Composer, ? super Integer, Unit> anchor,
            Composer $composer, int $changed, int $default) {
        // The change bits cover isVisible (6), modifier (0x30) and anchor (0x180); only modifier
        // has a default.
        int $dirty = $changed;
        Composer $composer2 = $composer.g(1373467627);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.a(isVisible) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= $composer2.T(modifier) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.D(anchor) ? 256 : 128;
        }
        // 0x93 masks the change bits of the three parameters plus the force bit, and 146 means all
        // three are unchanged.
        if ($composer2.n(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1373467627, $dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagLegendAnchor (PointTagTooltip.kt:88)");
            }
            yh5 density = $composer2.l(uq3.O());
            // The index state is created once with null and survives recompositions; only the
            // provider callback writes to it.
            Object legendIndexState$iv = $composer2.B();
            Composer.Companion composerCompanion = Composer.Companion;
            if (legendIndexState$iv == composerCompanion.a()) {
                legendIndexState$iv = c5k.i(null, null, 2, null);
                $composer2.r(legendIndexState$iv);
            }
            kzc legendIndexState = (kzc) legendIndexState$iv;
            gac boxPolicy = gw1.h(vs.a_4.o(), false);
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            mp3 compositionContext = $composer2.p();
            erc anchorModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            androidx.compose.ui.node.ComposeUiNode.a nodeCompanion = androidx.compose.ui.node.ComposeUiNode.n1;
            Function0<androidx.compose.ui.node.ComposeUiNode> boxFactory = nodeCompanion.k();
            if (!Objects.nonNull($composer2.j())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.H();
            if ($composer2.e()) {
                $composer2.E(boxFactory);
            } else {
                $composer2.q();
            }
            Composer anchorComposer = bpm.b($composer2);
            bpm.e(anchorComposer, boxPolicy, nodeCompanion.m());
            bpm.e(anchorComposer, compositionContext, nodeCompanion.o());
            bpm.e(anchorComposer, hash, nodeCompanion.l());
            bpm.d(anchorComposer, nodeCompanion.j());
            bpm.e(anchorComposer, anchorModifier, nodeCompanion.n());
            mw1 box = mw1.a;
            // The anchor content is emitted inside the box before the popup. Its flags are $dirty
            // shifted right by 6, so anchor's bits land in the first slot.
            anchor.t($composer2, $dirty >> 6 & 0xe);
            // The popup is composed only while isVisible is true. The else branch opens and closes
            // an empty group so both branches keep a matching group structure.
            if (isVisible) {
                $composer2.U(1667329848);
                // The window inset, taken for the Ltr direction, and the density are the keys of
                // the remembered provider; a change to either builds a new one.
                int windowInset = wfn.b(jen.a_4, $composer2, 6).d(density, eia.Ltr);
                boolean invalid = $composer2.T(density) | $composer2.c(windowInset);
                Object it$iv = $composer2.B();
                if (invalid || it$iv == composerCompanion.a()) {
                    // The density converts the gap, top gap and anchor padding into integers for
                    // the provider. The legend passes true as the first argument and PopupTopGap
                    // as the margin, where the tooltip passes false and HorizontalMargin.
                    int gap = density.B0(PopupVerticalGap);
                    int margin = density.B0(PopupTopGap);
                    int padding = density.B0(AnchorPadding);
                    // The callback stores each reported index, which recomposes
                    // legendAnchorContent with the real caret position.
                    Function1 onIndex = (Function1<Integer, Unit>) index -> updateLegendAnchorIndex(legendIndexState, (int) index);
                    TooltipPositionProvider provider = new TooltipPositionProvider(true, windowInset, gap, margin, padding,
                            onIndex);
                    $composer2.r(provider);
                    it$iv = provider;
                }
                // The content lambda is remembered under a fixed key, so the popup receives the
                // same lambda object across recompositions and reads the index state itself.
                o90.m((TooltipPositionProvider) it$iv, null, new uuf(false, false, false, false, false, 30, null),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1808664874, true,
                        (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> legendAnchorContent(legendIndexState,
                        contentComposer, (int) contentChanged), $composer2, 54), $composer2, 3456, 2);
                $composer2.O();
            } else {
                $composer2.U(1668368689);
                $composer2.O();
            }
            $composer2.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.K();
        }
        // The restart lambda captures the possibly defaulted modifier but passes the original
        // flags.
        bni it2 = $composer2.k();
        if (it2 != null) {
            erc legendAnchor2 = modifier;
            it2.a((nextComposer, nextChanged) -> legendAnchorUpdate(isVisible, legendAnchor2, anchor, $changed, $default,
                    nextComposer, nextChanged));
        }
    }

    /**
     * Returns null until the provider callback has written an index; only non-null values are
     * written by the code here.
     */
    public static final Integer getLegendAnchorIndex(kzc<Integer> legendIndexState) {
        return legendIndexState.getValue_2();
    }

    public static final void setLegendAnchorIndex(kzc<Integer> legendIndexState, Integer value) {
        legendIndexState.setValue(value);
    }

    /**
     * Adapter that lets the provider's Function1 callback store a boxed index and return Unit.
     */
    public static final Unit updateLegendAnchorIndex(kzc legendIndexState, int index) {
        setLegendAnchorIndex(legendIndexState, index);
        return Unit.INSTANCE;
    }

    public static final Unit legendAnchorContent(kzc legendIndexState, Composer $composer, int $changed) {
        if ($composer.n(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1808664874, $changed, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagLegendAnchor.<anonymous>.<anonymous> (PointTagTooltip.kt:111)");
            }
            // The caret is computed against LegendWidth, which is the same width answerLegend
            // applies to itself.
            float caretLeft = caretLeftFor(getLegendAnchorIndex(legendIndexState), LegendWidth, $composer, 48);
            // The factor is 0 while no index is stored and 1 after one is stored. A legend laid
            // out with the fallback centred caret is therefore always the 0 case. AnchorPadding is
            // applied to the same modifier.
            answerLegend(uqe.m(tu.a(erc.a_4, getLegendAnchorIndex(legendIndexState) == null ? 0.0F : 1.0F), AnchorPadding),
                    caretLeft, $composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.K();
        }
        return Unit.INSTANCE;
    }

    public static final void pointTagTooltip(String text, erc modifier, float arrowCenterDp, Composer $composer, int $changed,
            int $default) {
        int $dirty = $changed;
        // The flag layout is text (6), modifier (0x30) and arrowCenterDp (0x180); the last two can
        // be defaulted.
        Composer $composer2 = $composer.g(1743972166);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.T(text) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= $composer2.T(modifier) ? 32 : 16;
        }
        int arrowDefault = $default & 4;
        if (arrowDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= $composer2.b(arrowCenterDp) ? 256 : 128;
        }
        // Under mask 0x93, 146 means text, modifier and arrowCenterDp are all marked unchanged and
        // the force bit is clear.
        if ($composer2.n(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = erc.a_4;
            }
            if (arrowDefault != 0) {
                arrowCenterDp = ArrowEdgeInset;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1743972166, $dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagTooltip (PointTagTooltip.kt:333)");
            }
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors($composer2, 6);
            Object it$iv = $composer2.B();
            // Builds the Top caret shape. It is rebuilt only when arrowCenterDp was marked changed
            // (256) or the slot is empty.
            if (($dirty & 0x380) == 256 || it$iv == Composer.Companion.getEmpty()) {
                it$iv = arrowPositionProvider(arrowCenterDp, ArrowPosition.Top);
                $composer2.r(it$iv);
            }
            loj shape = (loj) it$iv;
            // The shadow and background share one shape. Of the four values 12, ArrowHeight + 8,
            // 12, 8, the second carries an extra ArrowHeight to match the band that
            // tooltipArrowPath reserves above the body for a Top caret.
            erc shaped = uqe.p(l71.c(goj.c(modifier, ShadowElevation, shape, false, 0L, 0L, 28, null),
                    colors.getBackgroundColor(), shape), pt5.m(12.0F), pt5.m(ArrowHeight + pt5.m(8.0F)), pt5.m(12.0F),
                    pt5.m(8.0F));
            gac policy = gw1.h(vs.a_4.o(), false);
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            mp3 provContext = $composer2.p();
            erc tooltipMod = ComposedModifierKt.materializeModifier($composer2, shaped);
            androidx.compose.ui.node.ComposeUiNode.a nodeCompanion = androidx.compose.ui.node.ComposeUiNode.n1;
            Function0<androidx.compose.ui.node.ComposeUiNode> boxFactory = nodeCompanion.k();
            if (!Objects.nonNull($composer2.j())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.H();
            if ($composer2.e()) {
                $composer2.E(boxFactory);
            } else {
                $composer2.q();
            }
            Composer tooltipComposer = bpm.b($composer2);
            bpm.e(tooltipComposer, policy, nodeCompanion.m());
            bpm.e(tooltipComposer, provContext, nodeCompanion.o());
            bpm.e(tooltipComposer, hash, nodeCompanion.l());
            bpm.d(tooltipComposer, nodeCompanion.j());
            bpm.e(tooltipComposer, tooltipMod, nodeCompanion.n());
            mw1 scope = mw1.a;
            // The text call receives text's own change bits ($dirty & 0xe) along with
            // largeTitleStyle recoloured with the content colour.
            eql.h(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    isl.c(TextStyles.INSTANCE.largeTitleStyle(), colors.getContentColor(), 0L, null, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214,
                    null), $composer2, $dirty & 0xe, 0, 131070);
            $composer2.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.K();
        }
        bni $composer3 = $composer2.k();
        if ($composer3 != null) {
            erc modifier2 = modifier;
            float arrowCenterDp2 = arrowCenterDp;
            $composer3.a((nextComposer, nextChanged) -> pointTagTooltipUpdate(text, modifier2, arrowCenterDp2, $changed,
                    $default, nextComposer, nextChanged));
        }
    }

    public static final void tooltipAnchor(boolean isVisible, String text, erc modifier,
            Function2<? super Composer, ? super Integer, Unit> anchor, Composer $composer, int $changed, int $default) {
        // The flag layout is isVisible (6), text (0x30), modifier (0x180) and anchor (0xc00); only
        // modifier can be defaulted.
        int $dirty = $changed;
        Composer $composer2 = $composer.g(199711464);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.a(isVisible) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.T(text) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= $composer2.T(modifier) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.D(anchor) ? 2048 : 1024;
        }
        // 0x493 masks the four parameters' change bits plus the force bit, and 1170 means all four
        // are unchanged.
        if ($composer2.n(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(199711464, $dirty, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagTooltipAnchor (PointTagTooltip.kt:204)");
            }
            yh5 density = $composer2.l(uq3.O());
            float screenWidthDp = pt5.m($composer2.l(h50.g()).screenWidthDp);
            pt5 maxWidth = pt5.j(TooltipMaxWidth);
            float horizontalMargin = HorizontalMargin;
            // The width is derived from TooltipMaxWidth and the screen width minus a
            // HorizontalMargin on each side; on a 360-wide screen the second value is 360 - 32 =
            // 328. The same value sizes the body and feeds caretLeftFor, so the caret stays inside
            // it.
            float tooltipWidth = rf3.j(maxWidth, pt5.j(pt5.m(screenWidthDp - pt5.m(2.0F * horizontalMargin)))).s();
            Object anchorIndexState$iv = $composer2.B();
            Composer.Companion composerCompanion = Composer.Companion;
            if (anchorIndexState$iv == composerCompanion.a()) {
                anchorIndexState$iv = c5k.i(null, null, 2, null);
                $composer2.r(anchorIndexState$iv);
            }
            kzc anchorIndexState = (kzc) anchorIndexState$iv;
            // The visibility state is created once starting from false and then receives isVisible
            // on each composition. The branch below reads this state, not isVisible directly.
            Object visibleState$iv = $composer2.B();
            if (visibleState$iv == composerCompanion.a()) {
                visibleState$iv = new nzc<>(Boolean.FALSE);
                $composer2.r(visibleState$iv);
            }
            nzc visibleState = (nzc) visibleState$iv;
            visibleState.h(isVisible);
            gac policy = gw1.h(vs.a_4.o(), false);
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            mp3 provContext = $composer2.p();
            erc anchorMod = ComposedModifierKt.materializeModifier($composer2, modifier);
            androidx.compose.ui.node.ComposeUiNode.a nodeCompanion = androidx.compose.ui.node.ComposeUiNode.n1;
            Function0<androidx.compose.ui.node.ComposeUiNode> boxFactory = nodeCompanion.k();
            if (!Objects.nonNull($composer2.j())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.H();
            if ($composer2.e()) {
                $composer2.E(boxFactory);
            } else {
                $composer2.q();
            }
            Composer anchorComposer = bpm.b($composer2);
            bpm.e(anchorComposer, policy, nodeCompanion.m());
            bpm.e(anchorComposer, provContext, nodeCompanion.o());
            bpm.e(anchorComposer, hash, nodeCompanion.l());
            bpm.d(anchorComposer, nodeCompanion.j());
            bpm.e(anchorComposer, anchorMod, nodeCompanion.n());
            mw1 box = mw1.a;
            // The anchor content gets $dirty shifted right by 9, so anchor's bits land in the
            // first slot of its own flags.
            anchor.t($composer2, $dirty >> 9 & 0xe);
            // The popup stays composed while the exit animation is still running.
            if (!(Boolean) visibleState.a() && !(Boolean) visibleState.b()) {
                $composer2.U(701349588);
                $composer2.O();
            } else {
                $composer2.U(699207519);
                int windowInset = wfn.b(jen.a_4, $composer2, 6).d(density, eia.Ltr);
                boolean invalid = $composer2.T(density) | $composer2.c(windowInset);
                Object policy$iv = $composer2.B();
                if (invalid || policy$iv == composerCompanion.a()) {
                    int gap = density.B0(PopupVerticalGap);
                    // The margin given to the provider is HorizontalMargin, the same value
                    // subtracted twice from the screen width above.
                    int margin = density.B0(horizontalMargin);
                    int padding = density.B0(AnchorPadding);
                    Function1 onIndex = (Function1<Integer, Unit>) index -> updateTooltipAnchorIndex(anchorIndexState, (int) index);
                    policy$iv = new TooltipPositionProvider(false, windowInset, gap, margin, padding, onIndex);
                    $composer2.r(policy$iv);
                }
                TooltipPositionProvider positionProvider = (TooltipPositionProvider) policy$iv;
                // The caret is computed here, outside the popup, and captured by the content
                // lambda. A new index recomposes this scope and recomputes it.
                float caretLeft = caretLeftFor(getTooltipAnchorIndex(anchorIndexState), tooltipWidth, $composer2, 0);
                o90.m(positionProvider, null, new uuf(false, false, false, false, false, 30, null),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-2025176793, true,
                        (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> tooltipAnchorContent(caretLeft,
                        tooltipWidth, visibleState, anchorIndexState, text, contentComposer, (int) contentChanged),
                        $composer2, 54), $composer2, 3456, 2);
                $composer2.O();
            }
            $composer2.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.K();
        }
        // The restart lambda passes the original flags, so a defaulted modifier is reapplied.
        bni it$iv = $composer2.k();
        if (it$iv != null) {
            erc modifier2 = modifier;
            it$iv.a((nextComposer, nextChanged) -> pointTagTooltipAnchorUpdate(isVisible, text, modifier2, anchor, $changed,
                    $default, nextComposer, nextChanged));
        }
    }

    public static final Integer getTooltipAnchorIndex(kzc<Integer> anchorIndexState) {
        return anchorIndexState.getValue_2();
    }

    public static final void setTooltipAnchorIndex(kzc<Integer> anchorIndexState, Integer value) {
        anchorIndexState.setValue(value);
    }

    public static final Unit updateTooltipAnchorIndex(kzc anchorIndexState, int index) {
        setTooltipAnchorIndex(anchorIndexState, index);
        return Unit.INSTANCE;
    }

    public static final Unit tooltipAnchorContent(float caretLeft, float tooltipMaxWidthDp, nzc visibleState,
            kzc anchorIndexState, String text, Composer $composer, int $changed) {
        if ($composer.n(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2025176793, $changed, -1,
                        "org.belrotro.infobox.pointtag.ui.compose.PointTagTooltipAnchor.<anonymous>.<anonymous> (PointTagTooltip.kt:234)");
            }
            // Scale in and out from the tip of the caret.
            long focalPoint = h7m.a(pt5.m(pt5.m(ArrowWidth / 2.0F) + caretLeft) / tooltipMaxWidthDp, 0.0F);
            // The enter transition combines two specs built from 260 with a 0.92 scale about
            // focalPoint. The exit uses 180 with the same scale and focal point. As in
            // legendAnchorContent, the 0/1 factor tracks whether an index is stored.
            he0.g(visibleState, uqe.m(tu.a(erc.a_4, getTooltipAnchorIndex(anchorIndexState) == null ? 0.0F : 1.0F),
                    AnchorPadding),
                    rc6.q(ye0.j(260, 0, z26.e(), 2, null), 0.0F, 2, null)
                    .c(rc6.t(ye0.j(260, 0, z26.e(), 2, null), 0.92F, focalPoint)),
                    rc6.s(ye0.j(180, 0, z26.b(), 2, null), 0.0F, 2, null)
                    .c(rc6.v(ye0.j(180, 0, z26.b(), 2, null), 0.92F, focalPoint)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(2126660943, true,
                    (Function3<ie0, Composer, Integer, Unit>) (visibilityScope, contentComposer, contentChanged) -> tooltipContent(
                    tooltipMaxWidthDp, text, caretLeft, visibilityScope, contentComposer, (int) contentChanged),
                    $composer, 54), $composer,
                    nzc.d | 0x30000, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.K();
        }
        return Unit.INSTANCE;
    }

    public static final Unit tooltipContent(float tooltipMaxWidthDp, String text, float caretLeft, ie0 visibilityScope,
            Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2126660943, $changed, -1,
                    "org.belrotro.infobox.pointtag.ui.compose.PointTagTooltipAnchor.<anonymous>.<anonymous>.<anonymous> (PointTagTooltip.kt:254)");
        }
        // The width modifier uses tooltipMaxWidthDp, the same value caretLeft was computed
        // against, so the caret and the body agree.
        pointTagTooltip(text, androidx.compose.foundation.layout.SizeKt.r(erc.a_4, tooltipMaxWidthDp), caretLeft, $composer,
                0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    // Rounded body plus a triangular caret on the top or bottom edge, merged into one path.
    public static final bwe tooltipArrowPath(long frame, float caretLeft, ArrowPosition vPos, yh5 density) {
        // The frame carries the width in the upper 32 bits and the height in the lower 32 as raw
        // float bits. All the lengths here are converted through the given density.
        float arrowH = density.y1(ArrowHeight);
        float arrowW = density.y1(ArrowWidth);
        float cornerRadiusPx = density.y1(CornerRadius);
        long cornerRadius = x94.b((long) Float.floatToRawIntBits(cornerRadiusPx) << 32
                | Float.floatToRawIntBits(cornerRadiusPx) & 0xffffffffL);
        float arrowX = density.y1(caretLeft);
        ArrowPosition top = ArrowPosition.Top;
        // For Top the body starts arrowH down and the caret fills the band from 0 to arrowH. For
        // Bottom the body ends arrowH above the frame bottom and the caret fills the rest.
        float bodyTopY = vPos == top ? arrowH : 0.0F;
        float bodyBottomY = vPos == top ? Float.intBitsToFloat((int) (frame & 0xffffffffL))
                : Float.intBitsToFloat((int) (frame & 0xffffffffL)) - arrowH;
        bwe bodyPath = t80.a();
        awe.c(bodyPath, fqh.c(0.0F, bodyTopY, Float.intBitsToFloat((int) (frame >> 32)), bodyBottomY, cornerRadius), null, 2,
                null);
        bwe arrowPath = t80.a();
        // The triangle's base lies on the body edge and its tip sits at arrowX + arrowW / 2 on the
        // frame edge. Example with frame 240 x 60, a conversion factor of 1 and caret 112: Top
        // gives base (112, 8) to (128, 8) and tip (120, 0); Bottom puts the base at y 52 and the
        // tip at y 60.
        if (vPos == top) {
            arrowPath.A(arrowX, arrowH);
            arrowPath.D(arrowW / 2.0F + arrowX, 0.0F);
            arrowPath.D(arrowX + arrowW, arrowH);
        } else {
            arrowPath.A(arrowX, bodyBottomY);
            arrowPath.D(arrowW / 2.0F + arrowX, Float.intBitsToFloat((int) (frame & 0xffffffffL)));
            arrowPath.D(arrowX + arrowW, bodyBottomY);
        }
        arrowPath.close();
        bwe combinedPath = t80.a();
        combinedPath.z(bodyPath, arrowPath, swe.a.d());
        return combinedPath;
    }

    /**
     * The returned shape builds a new path from the layout size on every call. caretLeft and vPos
     * are captured once, which is why callers remember the shape keyed on the caret offset.
     */
    public static final loj arrowPositionProvider(float caretLeft, ArrowPosition vPos) {
        return new loj() {
            @Override
            public tje.a a(long layoutSize, eia layoutDirection, yh5 density) {
                return new tje.a(PointTagTooltipKt.tooltipArrowPath(layoutSize, caretLeft, vPos, density));
            }
        };
    }
}
