/*
 * Draws a search filter tooltip in Compose: a filled triangle caret and a rounded bubble holding
 * the message, both placed around a pixel anchor. FilterTooltip emits a custom layout whose
 * measure policy looks up the children with layout ids "caret" and "bubble", places the bubble
 * after the caret and positions both around anchorCenterPx. The caret is a Canvas painted by
 * drawCaret and drawBubblePath, and the bubble is a Box holding the text. A style the caller
 * leaves out comes from filterTooltipStyle, and each run registers a lambda that re-enters through
 * restartFilterTooltip with the same arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FilterTooltipKt {
    /**
     * Re-entry point for the lambda registered at the end of FilterTooltip. It ORs 1 into the
     * caller's original changed flags before passing them through RecomposeScopeImplKt.a, and it
     * ignores scopeChanged. Its parameter order differs from FilterTooltip, where changed sits
     * after the composer and before defaultMask.
     */
    public static Unit restartFilterTooltip(String message, int anchorCenterPx, Modifier modifier, FilterTooltipStyle style, int changed, int defaultMask, Composer composer, int scopeChanged) {
        FilterTooltip(message, anchorCenterPx, modifier, style, composer, RecomposeScopeImplKt.a(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * dirty keeps one bit pair per parameter: 6 for message, 48 for anchorCenterPx, 384 for
     * modifier and 3072 for style. In defaultMask, bit 4 marks an omitted modifier and bit 8 an
     * omitted style.
     */
    public static final void FilterTooltip(final String message, final int anchorCenterPx, Modifier modifier, FilterTooltipStyle style, Composer composer, final int changed, final int defaultMask) {
        int dirty = changed;
        // The same key, 310187, is passed to ComposerKt.n further down.
        Composer restartComposer = composer.g(310187);
        // A pair is filled in only when the caller left it at zero. The higher value (4, 32, 256
        // or 2048) is used when the composer's check on the argument returns true, and the lower
        // one (2, 16, 128 or 1024) otherwise.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.T(message) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.c(anchorCenterPx) ? 32 : 16;
        }
        int modifierDefault = defaultMask & 4;
        Modifier modifier2;
        // An omitted modifier sets both bits of its pair (384) without asking the composer. The
        // caller's value is kept for now and is replaced by Modifier.Companion once the defaults
        // branch runs.
        if (modifierDefault != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 384) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.T(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        FilterTooltipStyle style2;
        if ((changed & 3072) == 0) {
            int styleBits;
            // An omitted style always takes the lower bit, 1024, because the value passed in is
            // replaced by filterTooltipStyle before it is used.
            if ((defaultMask & 8) == 0) {
                style2 = style;
                if (restartComposer.T(style)) {
                    styleBits = 2048;
                } else {
                    styleBits = 1024;
                }
            } else {
                style2 = style;
                styleBits = 1024;
            }
            dirty |= styleBits;
        } else {
            style2 = style;
        }
        // The first argument is false only when dirty masked with 1171 equals 1170, that is, the
        // lower bit of every pair (2, 16, 128, 1024) is set and bit 1 is clear. For example, dirty
        // = 1172, where message took 4 instead of 2, masks to 1168 and gives true. When n returns
        // false, only K() runs, and no node or text is emitted.
        if (restartComposer.n((dirty & 1171) != 1170, dirty & 1)) {
            restartComposer.F();
            // If the caller set bit 1 and N() returns false, the modifier and style passed in are
            // kept as they are; otherwise any omitted ones are filled in on the else side.
            if ((changed & 1) != 0 && !restartComposer.N()) {
                restartComposer.K();
                if ((defaultMask & 8) != 0) {
                    // -7169 is ~7168, which clears 1024, 2048 and 4096, so the style pair no
                    // longer reads as settled by the caller. The styleDirty test below then asks
                    // the composer about style2 again.
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((defaultMask & 8) != 0) {
                    style2 = filterTooltipStyle(restartComposer, 0);
                    dirty &= -7169;
                }
            }
            restartComposer.v();
            if (ComposerKt.k()) {
                ComposerKt.n(310187, dirty, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.FilterTooltip (FilterTooltip.kt:84)");
            }
            Modifier taggedModifier = TestTagKt.a(modifier2, "searchFilterTooltip");
            // By precedence this is (dirty & 7168) ^ 3072. Style bits of 2048 give 1024 and bits
            // of 1024 give 2048, while cleared bits give 3072 and a set 4096 adds on top. So only
            // those last cases exceed 2048 and consult the composer.
            int styleDirty = dirty & 7168 ^ 3072;
            // The measure policy captures anchorCenterPx and the style. It is rebuilt when the
            // anchor pair reads 32, when the style test passes, or when B() returns
            // Composer.Companion.a(); otherwise the object from B() is reused as it is.
            int measureInvalid = ((dirty & 112) == 32 ? 1 : 0) | (styleDirty > 2048 && restartComposer.T(style2) || (dirty & 3072) == 2048 ? 1 : 0);
            Object measurePolicyValue = restartComposer.B();
            if (measureInvalid != 0 || measurePolicyValue == Composer.Companion.a()) {
                final FilterTooltipStyle measureStyle = style2;
                measurePolicyValue = new MeasurePolicy() {
                    // Puts the caret at (caretX, 0) and the bubble at (bubbleX, caret.p0()), so
                    // the bubble starts where the caret's extent ends.
                    public static Unit place(Placeable caret, int caretX, Placeable bubble, int bubbleX, Placeable.PlacementScope placementScope) {
                        Placeable.PlacementScope.w(placementScope, caret, caretX, 0, 0.0f, 4, null);
                        Placeable.PlacementScope.w(placementScope, bubble, bubbleX, caret.p0(), 0.0f, 4, null);
                        return Unit.INSTANCE;
                    }

                    @Override
                    public int a(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
                        // All four intrinsic queries (a, f, g, h) delegate to
                        // MeasurePolicyDefaults; only b measures by hand.
                        return MeasurePolicyDefaults.b(this, intrinsicMeasureScope, list, i);
                    }

                    @Override
                    public final MeasureResult b(MeasureScope measureScope, List<? extends Measurable> list, long j) {
                        int margin = measureScope.B0(measureStyle.getHorizontalMargin());
                        long looseConstraints = Constraints.d(j, 0, 0, 0, 0, 10, null);
                        // Each loop stops at the first child whose layout id equals its string, so
                        // a later child with the same id is never measured here. The ids must
                        // match those given to the Canvas and the Box below, or
                        // ExceptionThrower2.fail is called with the no-match message.
                        for (Measurable caretMeasurable : list) {
                            if (Intrinsics.c(LayoutIdKt.a(caretMeasurable), "caret")) {
                                Placeable caretPlaceable = caretMeasurable.d0(looseConstraints);
                                for (Measurable bubbleMeasurable : list) {
                                    if (Intrinsics.c(LayoutIdKt.a(bubbleMeasurable), "bubble")) {
                                        // The bubble's allowance is l(j) minus one margin on each
                                        // side, passed with 0 to RangesKt.e. For example, l(j) =
                                        // 1000 and margin = 16 give 968.
                                        Placeable bubblePlaceable = bubbleMeasurable.d0(Constraints.d(looseConstraints, 0, RangesKt.e(Constraints.l(j) - margin * 2, 0), 0, 0, 13, null));
                                        // Worked arguments: with width 1000, margin 16,
                                        // anchorCenterPx 500 and bubble w0() 200, bubbleX comes
                                        // from RangesKt.m(400, 16, RangesKt.e(784, 16)). For a
                                        // caret w0() of 16 against a bubbleX of 400, caretX comes
                                        // from RangesKt.m(492, 400, RangesKt.e(584, 400)).
                                        int width = Constraints.l(j);
                                        // Center the bubble on the anchor, but keep it inside the horizontal margins
                                        int bubbleX = RangesKt.m(anchorCenterPx - bubblePlaceable.w0() / 2, margin, RangesKt.e(width - bubblePlaceable.w0() - margin, margin));
                                        // Center the caret on the anchor, but keep it within the bubble
                                        int caretX = RangesKt.m(anchorCenterPx - caretPlaceable.w0() / 2, bubbleX, RangesKt.e(bubblePlaceable.w0() + bubbleX - caretPlaceable.w0(), bubbleX));
                                        // The layout reports the full l(j) as its width and the
                                        // sum of both p0() values as its other dimension, which
                                        // matches the bubble's offset of caret.p0() in place.
                                        return MeasureScopeDefaults.b(measureScope, width, caretPlaceable.p0() + bubblePlaceable.p0(), null,
                                                (Function1<Placeable.PlacementScope, Unit>) placementScope -> place(caretPlaceable, caretX, bubblePlaceable, bubbleX, placementScope), 4, null);
                                    }
                                }
                                ExceptionThrower2.fail("Collection contains no element matching the predicate.");
                                return null;
                            }
                        }
                        ExceptionThrower2.fail("Collection contains no element matching the predicate.");
                        return null;
                    }

                    @Override
                    public int f(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
                        return MeasurePolicyDefaults.d(this, intrinsicMeasureScope, list, i);
                    }

                    @Override
                    public int g(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
                        return MeasurePolicyDefaults.a(this, intrinsicMeasureScope, list, i);
                    }

                    @Override
                    public int h(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
                        return MeasurePolicyDefaults.c(this, intrinsicMeasureScope, list, i);
                    }
                };
                restartComposer.r(measurePolicyValue);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) measurePolicyValue;
            // Long.hashCode folds the 64-bit value into an int by XOR-ing its two halves; the Box
            // below repeats this for its own position.
            int compositeKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.p();
            Modifier materializedModifier = ComposedModifierKt.f(restartComposer, taggedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeConstructor = nodeCompanion.k();
            if (restartComposer.j() == null) {
                ComposablesKt.d();
            }
            // This H() and the one for the Box are each matched by one of the two u() calls after
            // the text, so the Canvas and the Box come out between them. They reach the measure
            // policy as its list.
            restartComposer.H();
            if (restartComposer.e()) {
                restartComposer.E(nodeConstructor);
            } else {
                restartComposer.q();
            }
            Composer updater = Updater.b(restartComposer);
            Updater.e(updater, measurePolicy, nodeCompanion.m());
            Updater.e(updater, localMap, nodeCompanion.o());
            Updater.e(updater, compositeKeyHash, nodeCompanion.l());
            Updater.d(updater, nodeCompanion.j());
            Updater.e(updater, materializedModifier, nodeCompanion.n());
            Modifier.Companion companion = Modifier.Companion;
            // The caret Canvas takes layout id "caret" and the style's caret width and height as
            // its size.
            Modifier caretModifier = SizeKt.p(LayoutIdKt.b(companion, "caret"), style2.getCaretWidth(), style2.getCaretHeight());
            // This is the same style test as the one for the measure policy. The anchor is left
            // out because the draw lambda reads only the style.
            int drawInvalid = styleDirty > 2048 && restartComposer.T(style2) || (dirty & 3072) == 2048 ? 1 : 0;
            Object drawValue = restartComposer.B();
            if (drawInvalid != 0 || drawValue == Composer.Companion.a()) {
                final FilterTooltipStyle drawStyle = style2;
                drawValue = (Function1<DrawScope, Unit>) drawScope -> drawCaret(drawStyle, drawScope);
                restartComposer.r(drawValue);
            }
            CanvasKt.b(caretModifier, (Function1<DrawScope, Unit>) drawValue, restartComposer, 0);
            // From the inside out, the chain is the "bubble" id, SizeKt.t with 0 and the style's
            // max width, a clip to the style's shape, the background color and then the content
            // padding. Because padding comes last, the clipped background also covers the padded
            // area.
            Modifier bubbleModifier = PaddingKt.l(
                    BackgroundKt.d(
                            ClipKt.a(
                                    SizeKt.t(
                                            LayoutIdKt.b(companion, "bubble"),
                                            0.0f,
                                            style2.getMaxWidth(),
                                            1,
                                            null
                                    ),
                                    style2.getShape()
                            ),
                            style2.getBackgroundColor(),
                            null,
                            2,
                            null
                    ),
                    style2.getContentPadding()
            );
            // The Box is emitted with the same sequence of updater calls as the outer layout,
            // using BoxKt.h with Alignment.Companion.o() and false as its policy.
            MeasurePolicy boxPolicy = BoxKt.h(Alignment.Companion.o(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap boxLocalMap = restartComposer.p();
            Modifier boxModifier = ComposedModifierKt.f(restartComposer, bubbleModifier);
            Function0<ComposeUiNode> boxConstructor = nodeCompanion.k();
            if (restartComposer.j() == null) {
                ComposablesKt.d();
            }
            restartComposer.H();
            if (restartComposer.e()) {
                restartComposer.E(boxConstructor);
            } else {
                restartComposer.q();
            }
            Composer boxUpdater = Updater.b(restartComposer);
            Updater.e(boxUpdater, boxPolicy, nodeCompanion.m());
            Updater.e(boxUpdater, boxLocalMap, nodeCompanion.o());
            Updater.e(boxUpdater, boxKeyHash, nodeCompanion.l());
            Updater.d(boxUpdater, nodeCompanion.j());
            Updater.e(boxUpdater, boxModifier, nodeCompanion.n());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            TextStyle textStyle = style2.getTextStyle();
            // dirty & 14 passes bits 2, 4 and 8, which cover message's pair, as the flags of the
            // text call, because message is that call's first argument.
            TextKt.h(
                    message,
                    null,
                    style2.getTextColor(),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    restartComposer,
                    dirty & 14,
                    0,
                    131066
            );
            restartComposer.u();
            restartComposer.u();
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            restartComposer.K();
        }
        // The restart lambda captures modifier2 and style2 after any defaults have been filled in,
        // but it passes the caller's original changed and defaultMask rather than dirty.
        ScopeUpdateScope scope = restartComposer.k();
        if (scope != null) {
            final Modifier restartModifier = modifier2;
            final FilterTooltipStyle restartStyle = style2;
            scope.a((composer1, changed1) -> restartFilterTooltip(message, anchorCenterPx, restartModifier, restartStyle, changed, defaultMask, composer1, changed1));
        }
    }

    /**
     * Fills the caret with the style's background color, the same color the bubble's background
     * uses, so the two join visually.
     */
    public static final Unit drawCaret(FilterTooltipStyle style, DrawScope drawScope) {
        drawBubblePath(drawScope, style.getBackgroundColor());
        return Unit.INSTANCE;
    }

    /**
     * The long from drawScope.b() packs two floats, read from its high 32 bits and its low 32
     * bits. With 40 and 20, the points are (20, 0), (40, 20) and (0, 20), and DrawHelper.k fills
     * the triangle they form.
     */
    public static final void drawBubblePath(DrawScope drawScope, long color) {
        Path path = AndroidPath_androidKt.a();

        // 1. Move to the top center
        path.A(Float.intBitsToFloat((int) (drawScope.b() >> 32)) / 2.0f, 0.0f);

        // 2. Draw line to bottom-right
        path.D(Float.intBitsToFloat((int) (drawScope.b() >> 32)), Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)));

        // 3. Draw line to bottom-left
        path.D(0.0f, Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)));

        // 4. Close path (connects back to start point)
        path.close();

        // 5. Fill with color
        DrawHelper.k(drawScope, path, color, 0.0f, null, null, 0, 60, null);
    }

    /**
     * Builds a new style on every call. Background and text each take the dark or the light color
     * id, chosen by SearchTheme.isDarkTheme. The rest is TextStyles.Companion.tooltip() and fixed
     * dp values: corner 8, padding 12 and 8, then 260, 16, 16 and 8.
     */
    public static final FilterTooltipStyle filterTooltipStyle(Composer composer, int i) {
        if (ComposerKt.k()) {
            ComposerKt.n(-63065585, i, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.filterTooltipStyle (FilterTooltip.kt:51)");
        }
        boolean isDark = SearchTheme.INSTANCE.isDarkTheme(composer, 6);
        FilterTooltipStyle style = new FilterTooltipStyle(ColorResources_androidKt.a(isDark ? ColorIds.tooltipBackgroundDark : ColorIds.tooltipBackgroundLight, composer, 0), ColorResources_androidKt.a(isDark ? ColorIds.tooltipTextDark : ColorIds.tooltipTextLight, composer, 0), TextStyles.Companion.tooltip(), RoundedCornerShapeKt.c(Dp.m((float) 8.0d)), PaddingKt.f(Dp.m((float) 12.0d), Dp.m((float) 8.0d)), Dp.m((float) 260.0d), Dp.m((float) 16.0d), Dp.m((float) 16.0d), Dp.m((float) 8.0d), null);
        if (ComposerKt.k()) {
            ComposerKt.m();
        }
        return style;
    }
}
