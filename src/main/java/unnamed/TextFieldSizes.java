/*
 * Builds a layout modifier that gives a text field a minimum width and height derived from its
 * text style. During composition the style is resolved against the layout direction and the
 * typeface through the font family resolver, and both feed a remembered xra state that supplies
 * the packed minimum size. A cached measure lambda then measures the child with that minimum
 * clamped to the incoming constraints and places it at the origin. applyTextFieldSize picks
 * between a gol element and this composed path according to kl3.h.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import kotlin.ranges.RangesKt;

public final class TextFieldSizes {
    public static erc composeTextFieldSize(isl textStyle, erc modifier, Composer composer, int changed) {
        composer.U(-390200690);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-390200690, changed, -1,
                    "androidx.compose.foundation.text.legacyTextFieldMinSize.<anonymous> (TextFieldSize.kt:163)");
        }
        yh5 density = composer.l(uq3.O());
        ut7.b fontFamilyResolver = composer.l(uq3.Q());
        eia layoutDirection = composer.l(uq3.U());
        // Each cached value below is recomputed only when one of its inputs changed or its slot is
        // still empty; here the inputs are the text style and the layout direction.
        boolean styleChanged = composer.T(textStyle) | composer.c(layoutDirection.ordinal());
        Object cachedStyle = composer.B();
        if (styleChanged || cachedStyle == Composer.Companion.getEmpty()) {
            cachedStyle = jsl.d(textStyle, layoutDirection);
            composer.r(cachedStyle);
        }
        isl resolvedStyle = (isl) cachedStyle;
        boolean typefaceChanged = composer.T(fontFamilyResolver) | composer.T(resolvedStyle);
        Object cachedTypeface = composer.B();
        if (typefaceChanged || cachedTypeface == Composer.Companion.getEmpty()) {
            ut7 fontFamily = resolvedStyle.j();
            gv7 fontWeight = resolvedStyle.o();
            // A missing weight, style or synthesis in the resolved style falls back to its default
            // before the typeface is resolved.
            gv7 resolvedWeight = fontWeight == null ? gv7.b.d() : fontWeight;
            zu7 fontStyle = resolvedStyle.m();
            int style = fontStyle != null ? fontStyle.i() : zu7.b.b();
            av7 fontSynthesis = resolvedStyle.n();
            cachedTypeface = fontFamilyResolver.a(fontFamily, resolvedWeight, style,
                    fontSynthesis != null ? fontSynthesis.m() : av7.b.a());
            composer.r(cachedTypeface);
        }
        znk typefaceState = (znk) cachedTypeface;
        Object cachedState = composer.B();
        Composer.Companion emptyMarker = Composer.Companion;
        // Created only once for this slot, then updated on every pass at the next line, so it
        // always reflects the current direction, density, resolver, resolved style and typeface.
        if (cachedState == emptyMarker.a()) {
            cachedState = new xra(layoutDirection, density, fontFamilyResolver, textStyle, getStateValue(typefaceState));
            composer.r(cachedState);
        }
        xra minSizeState = (xra) cachedState;
        minSizeState.c(layoutDirection, density, fontFamilyResolver, resolvedStyle, getStateValue(typefaceState));
        erc.a companion = erc.a_4;
        // The measure lambda is rebuilt only when a different minSizeState instance is seen.
        boolean stateChanged = composer.D(minSizeState);
        Object cachedMeasure = composer.B();
        if (stateChanged || cachedMeasure == emptyMarker.a()) {
            cachedMeasure = (Function3<kac, y9c, jw3, iac>) (scope, measurable, constraints) ->
                    measureTextFieldSize(minSizeState, scope, measurable, constraints);
            composer.r(cachedMeasure);
        }
        erc result = via.a(companion, (Function3) cachedMeasure);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.O();
        return result;
    }

    public static final erc textFieldSizeModifier(erc modifier, isl textStyle) {
        // Wraps composeTextFieldSize in a composed modifier so each use site gets its own
        // remembered state.
        return ComposedModifierKt.composed$default(modifier, null,
                (Function3<erc, Composer, Integer, erc>) (composed, composer, changed) -> composeTextFieldSize(textStyle, composed, composer, changed),
                1, null);
    }

    public static final Object getStateValue(znk<? extends Object> state) {
        return state.getValue_2();
    }

    public static final iac measureTextFieldSize(xra minSizeState, kac scope, y9c measurable, jw3 constraints) {
        // Minimum width is packed in the high 32 bits, minimum height in the low 32 bits.
        long minSize = minSizeState.b();
        // The packed width is clamped between jw3.n and jw3.l of the incoming constraints, and the
        // height between jw3.m and jw3.k. Example: a minimum width of 120 against bounds of 0 to
        // 100 becomes 100.
        edf placeable = measurable.d0(jw3.d(constraints.q(),
                RangesKt.coerceIn((int) (minSize >> 32), jw3.n(constraints.q()), jw3.l(constraints.q())), 0,
                RangesKt.coerceIn((int) (minSize & 0xffffffffL), jw3.m(constraints.q()), jw3.k(constraints.q())), 0, 10, null));
        // The layout takes the placeable's own measured size and places it through placeMeasured.
        return jac.b(scope, placeable.w0(), placeable.p0(), null,
                (Function1<edf.a, Unit>) placementScope -> placeMeasured(placeable, placementScope), 4, null);
    }

    public static final Unit placeMeasured(edf placeable, edf.a placementScope) {
        // Places the child at offset (0, 0) inside the layout.
        edf.a.I(placementScope, placeable, 0, 0, 0.0F, 4, null);
        return Unit.INSTANCE;
    }

    public static final erc applyTextFieldSize(erc modifier, isl textStyle) {
        // When kl3.h is set, the gol element is used instead of the composed modifier.
        if (kl3.h) {
            return modifier.d(new gol(textStyle));
        }
        return textFieldSizeModifier(modifier, textStyle);
    }
}
