/*
 * Draws a filter bottom sheet from a FilterOptionsUiModel in two variants.
 * SingleFilterSheetContent stacks a SheetHeader (title plus close icon) over the options from
 * FilterOptionsKt.WeightDefaultsHelper. MultipleFilterSheetContent shows a plain title, the
 * options from FilterOptionsKt.UseRouteForMoreInfo, and a row built by FilterButtons from
 * SheetTextButton and SheetPrimaryButton. Both variants put their content in one column node whose
 * modifier uses sheetShape, the theme background colour and contentPadding. Each composable packs
 * its arguments into a bitmask of change flags, runs its body only when Composer.n returns true
 * for that mask, and hands composer.k()'s non-null result a lambda that calls the function again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class FilterSheetContentKt {
    /**
     * Built once in the static block from iqh.e with two 12-dp values; both sheet variants pass it
     * to xx2.a.
     */
    public static final hqh sheetShape;
    public static final float contentPadding;
    public static final float sectionSpacing;
    public static final float itemSpacing;
    /**
     * Five options with indices 0 to 4 under one title literal; only indices 0, 2 and 4 get true
     * as the fourth constructor argument.
     */
    public static final FilterOptionsUiModel filterCategories;

    /**
     * Bit 0 of i is a force flag, and each argument then owns three bits: 1-3 for
     * filterOptionsUiModel, 4-6 for function1, 7-9 for function0, 10-12 for modifier. Bit 3 of i2
     * (value 8) marks modifier as omitted. function0 goes only to the header's close icon and
     * function1 only to the options list.
     */
    public static final void SingleFilterSheetContent(FilterOptionsUiModel filterOptionsUiModel, Function1<? super Integer, Unit> function1, Function0<Unit> function0, erc modifier, Composer composer, int i, int i2) {
        int $dirty = i;
        Composer composer2 = composer.g(1172958137);
        // A slot whose low two bits are zero carries nothing from the caller, so it is filled
        // here: 4 when composer2.T returns true, 2 otherwise. The model and modifier are checked
        // with T, the two lambdas with D.
        if ((i & 6) == 0) {
            $dirty = (composer2.T(filterOptionsUiModel) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            $dirty |= composer2.D(function1) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $dirty |= composer2.D(function0) ? 256 : 128;
        }
        int defaultModifier = i2 & 8;
        erc modifier2;
        // An omitted modifier sets both low bits of its slot (1024 | 2048 = 3072), skipping the
        // check. It is swapped for erc.a_4 only once the body runs.
        if (defaultModifier != 0) {
            $dirty |= 3072;
            modifier2 = modifier;
        } else if ((i & 3072) == 0) {
            modifier2 = modifier;
            $dirty |= composer2.T(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // The first argument is false only when bit 0 is clear and each of the four slots holds
        // exactly 2 (2 + 16 + 128 + 1024 = 1170). A 4 in any slot, or the force bit set by the
        // rerun lambda, keeps it true. When n returns false, the else branch calls composer2.K()
        // instead of the body.
        if (composer2.n(($dirty & 1171) != 1170, $dirty & 1)) {
            if (defaultModifier != 0) {
                modifier2 = erc.a_4;
            }
            // Uses the same key, 1172958137, that was passed to composer.g above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1172958137, $dirty, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.SingleFilterSheetContent (FilterSheetContent.kt:46)");
            }
            // Modifier order is modifier2, then layout.b.g, xx2.a with sheetShape, l71.d with the
            // theme background, and uqe.m with contentPadding last. MultipleFilterSheetContent
            // builds the same chain.
            erc modifier5 = uqe.m(l71.d(xx2.a(androidx.compose.foundation.layout.b.g(modifier2, 0.0f, 1, null), sheetShape), SearchTheme.INSTANCE.getColors(composer2, 6).getBackground(), null, 2, null), contentPadding);
            gac measurePolicy = p43.a(np0.a.i(), vs.a_4.k(), composer2, 0);
            // Long.hashCode folds the 64-bit key to an int as (int)(x ^ (x >>> 32)), so
            // 0x0000000100000002 becomes 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            mp3 currentCompositionLocalMap = composer2.p();
            erc resolvedModifier = ComposedModifierKt.materializeModifier(composer2, modifier5);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
            // A null from composer2.j() routes to ComposablesKt.invalidApplier() before the node
            // is opened.
            if (!Objects.nonNull(composer2.j())) {
                ComposablesKt.invalidApplier();
            }
            composer2.H();
            // composer2.e() picks between composer2.E, which gets the node factory, and
            // composer2.q(). The bpm writes below run on both paths, in the order measure policy,
            // local map, key hash, bpm.d with nodeCompanion.j(), and modifier last.
            if (composer2.e()) {
                composer2.E(factory);
            } else {
                composer2.q();
            }
            Composer updater = bpm.b(composer2);
            bpm.e(updater, measurePolicy, nodeCompanion.m());
            bpm.e(updater, currentCompositionLocalMap, nodeCompanion.o());
            bpm.e(updater, compositeKeyHash, nodeCompanion.l());
            bpm.d(updater, nodeCompanion.j());
            bpm.e(updater, resolvedModifier, nodeCompanion.n());
            u43 columnScope = u43.a;
            // $dirty >> 3 & 112 moves function0's slot (bits 7-9) into SheetHeader's second slot
            // (bits 4-6), so a recorded 256 becomes 32 and 128 becomes 16. The title slot is left
            // 0 so SheetHeader checks it itself, and i2 = 4 omits its modifier.
            SheetHeader(filterOptionsUiModel.getTitle(), function0, null, composer2, $dirty >> 3 & 112, 4);
            // The model (& 14) and function1 (& 112) slots pass through unchanged because they sit
            // at the same positions in the callee. The newly built modifier gets 384, the same
            // both-bits marking used for an omitted modifier. Under the Kotlin default-argument
            // mask, 13 (binary 1101) leaves only the second float, sectionSpacing, explicit.
            FilterOptionsKt.WeightDefaultsHelper(filterOptionsUiModel, function1, uqe.q(erc.a_4, 0.0f, sectionSpacing, 0.0f, 0.0f, 13, null), composer2, $dirty & 14 | 384 | $dirty & 112, 0);
            // Paired with composer2.H() above; both node paths reach it before the trace ends.
            composer2.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.K();
        }
        // When composer2.k() returns null, nothing is registered for a rerun.
        bni endRestartGroup = composer2.k();
        if (endRestartGroup != null) {
            // Gives the lambda an effectively final copy. It may already hold erc.a_4, but i2 is
            // passed too, so the rerun applies the default again.
            erc modifier3 = modifier2;
            endRestartGroup.a((composer4, changed) -> SingleFilterSheetContent$lambda$1(filterOptionsUiModel, function1, function0, modifier3, i, i2, composer4, changed));
        }
    }

    /**
     * Calls SingleFilterSheetContent again with RecomposeScopeImplKt.updateChangedFlags(i | 1).
     * The set bit 0 makes the rerun's skip test pass true as its first argument. i3 is ignored and
     * the original i2 is reused.
     */
    public static Unit SingleFilterSheetContent$lambda$1(FilterOptionsUiModel filterOptionsUiModel, Function1 function1, Function0 function0, erc modifier, int i, int i2, Composer composer, int i3) {
        SingleFilterSheetContent(filterOptionsUiModel, function1, function0, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same slot scheme with five slots: model (bits 1-3), function1 (4-6), function0
     * (7-9), function02 (10-12) and modifier (13-15). Bit 4 of i2 (value 16) omits the modifier.
     * Because FilterButtons receives its arguments swapped, function02 reaches the text button
     * (secondaryAction) and function0 the primary button (primaryAction). function1 goes to the
     * options.
     */
    public static final void MultipleFilterSheetContent(FilterOptionsUiModel filterOptionsUiModel, Function1<? super Integer, Unit> function1, Function0<Unit> function0, Function0<Unit> function02, erc modifier, Composer composer, int i, int i2) {
        int leash = i;
        Composer composer2 = composer.g(704229885);
        if ((i & 6) == 0) {
            leash = (composer2.T(filterOptionsUiModel) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            leash |= composer2.D(function1) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            leash |= composer2.D(function0) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            leash |= composer2.D(function02) ? 2048 : 1024;
        }
        int defaultModifier = i2 & 16;
        erc modifier2;
        if (defaultModifier != 0) {
            leash |= 24576;
            modifier2 = modifier;
        } else if ((i & 24576) == 0) {
            modifier2 = modifier;
            leash |= composer2.T(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // 9363 = 8192 + 1024 + 128 + 16 + 2 + 1, so the mask equals 9362 only when all five slots
        // hold 2 and bit 0 is clear.
        if (composer2.n((leash & 9363) != 9362, leash & 1)) {
            if (defaultModifier != 0) {
                modifier2 = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(704229885, leash, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.MultipleFilterSheetContent (FilterSheetContent.kt:74)");
            }
            erc modifier4 = xx2.a(androidx.compose.foundation.layout.b.g(modifier2, 0.0f, 1, null), sheetShape);
            SearchTheme theme = SearchTheme.INSTANCE;
            erc modifier5 = uqe.m(l71.d(modifier4, theme.getColors(composer2, 6).getBackground(), null, 2, null), contentPadding);
            np0.n verticalArrangement = np0.a.i();
            vs.a alignment = vs.a_4;
            gac measurePolicy = p43.a(verticalArrangement, alignment.k(), composer2, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            mp3 currentCompositionLocalMap = composer2.p();
            erc resolvedModifier = ComposedModifierKt.materializeModifier(composer2, modifier5);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
            if (!Objects.nonNull(composer2.j())) {
                ComposablesKt.invalidApplier();
            }
            composer2.H();
            if (composer2.e()) {
                composer2.E(factory);
            } else {
                composer2.q();
            }
            Composer updater = bpm.b(composer2);
            bpm.e(updater, measurePolicy, nodeCompanion.m());
            bpm.e(updater, currentCompositionLocalMap, nodeCompanion.o());
            bpm.e(updater, compositeKeyHash, nodeCompanion.l());
            bpm.d(updater, nodeCompanion.j());
            bpm.e(updater, resolvedModifier, nodeCompanion.n());
            t43 columnScope = u43.a;
            String title = filterOptionsUiModel.getTitle();
            isl titleStyle = ResourceStrings.Companion.getTitle();
            long titleColor = theme.getColors(composer2, 6).getContent();
            erc.a modifierCompanion = erc.a_4;
            // The title is drawn directly with eql.h rather than through SheetHeader, using the
            // same title style and content colour. columnScope.b applies alignment.k() to this
            // child alone.
            eql.h(title, columnScope.b(modifierCompanion, alignment.k()), titleColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer2, 0, 12582912, 131064);
            // Defaults mask 8 marks the fourth parameter as omitted, matching the null passed
            // there. The flag word is built the same way as for WeightDefaultsHelper in
            // SingleFilterSheetContent.
            FilterOptionsKt.UseRouteForMoreInfo(filterOptionsUiModel, function1, uqe.q(modifierCompanion, 0.0f, sectionSpacing, 0.0f, 0.0f, 13, null), null, composer2, leash & 14 | 384 | leash & 112, 8);
            // The buttons row is always laid out left to right, whatever the surrounding direction.
            lp3.c(uq3.U().d(eia.Ltr), (Function2) ComposableLambdaKt.rememberComposableLambda(1223783347, true, (Function2<Composer, Integer, Unit>) (composer4, changed) -> FilterButtons(function02, function0, composer4, (int) changed), composer2, 54), composer2, c9g.i | 48);
            composer2.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.K();
        }
        bni endRestartGroup = composer2.k();
        if (endRestartGroup != null) {
            erc modifier3 = modifier2;
            endRestartGroup.a((composer4, changed) -> MultipleFilterSheetContent$lambda$5(filterOptionsUiModel, function1, function0, function02, modifier3, i, i2, composer4, changed));
        }
    }

    public static Unit MultipleFilterSheetContent$lambda$5(FilterOptionsUiModel filterOptionsUiModel, Function1 function1, Function0 function0, Function0 function02, erc modifier, int i, int i2, Composer composer, int i3) {
        MultipleFilterSheetContent(filterOptionsUiModel, function1, function0, function02, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Runs as the body of the remembered lambda. It calls neither composer.g nor composer.k, so
     * any rerun goes through that lambda, and i carries only bits 0-1, tested as (i & 3) != 2. It
     * builds one row: a SheetTextButton labelled from StringIds.secondaryAction calling function0,
     * then a SheetPrimaryButton labelled from StringIds.primaryAction calling function02 with a
     * modifier from e6i.a and 1.0f.
     */
    public static final Unit FilterButtons(Function0 function0, Function0 function02, Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1223783347, i, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.MultipleFilterSheetContent.<anonymous>.<anonymous> (FilterSheetContent.kt:96)");
            }
            erc.a modifierCompanion = erc.a_4;
            // uqe.q mask 13 keeps only the second float explicit, so 12 dp is the single padding
            // value given. np0.a.p on the next line receives 8 dp.
            erc modifier = uqe.q(androidx.compose.foundation.layout.b.g(modifierCompanion, 0.0f, 1, null), 0.0f, pt5.m(12.0f), 0.0f, 0.0f, 13, null);
            gac measurePolicy = a6i.b(np0.a.p(pt5.m(8.0f)), vs.a_4.i(), composer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            mp3 currentCompositionLocalMap = composer.p();
            erc resolvedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
            if (!Objects.nonNull(composer.j())) {
                ComposablesKt.invalidApplier();
            }
            composer.H();
            if (composer.e()) {
                composer.E(factory);
            } else {
                composer.q();
            }
            Composer updater = bpm.b(composer);
            bpm.e(updater, measurePolicy, nodeCompanion.m());
            bpm.e(updater, currentCompositionLocalMap, nodeCompanion.o());
            bpm.e(updater, compositeKeyHash, nodeCompanion.l());
            bpm.d(updater, nodeCompanion.j());
            bpm.e(updater, resolvedModifier, nodeCompanion.n());
            g6i rowScope = g6i.a;
            SheetTextButton(StringResources_androidKt.stringResource(StringIds.secondaryAction, composer, 0), function0, null, composer, 0, 4);
            SheetPrimaryButton(StringResources_androidKt.stringResource(StringIds.primaryAction, composer, 0), function02, e6i.a(rowScope, modifierCompanion, 1.0f, false, 2, null), composer, 0, 0);
            composer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Has three slots: str (bits 1-3), function0 (4-6) and modifier (7-9). Bit 2 of i2 (value 4)
     * omits the modifier. 147 = 128 + 16 + 2 + 1 checks those slots plus the force bit. It lays
     * out a row with the title, modified through rowScope.a with 1.0f, followed by the close icon.
     */
    public static final void SheetHeader(String str, Function0<Unit> function0, erc modifier, Composer composer, int i, int i2) {
        int $dirty = i;
        Composer composer3 = composer.g(214586264);
        if ((i & 6) == 0) {
            $dirty = (composer3.T(str) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            $dirty |= composer3.D(function0) ? 32 : 16;
        }
        int defaultModifier = i2 & 4;
        erc modifier2;
        if (defaultModifier != 0) {
            $dirty |= 384;
            modifier2 = modifier;
        } else if ((i & 384) == 0) {
            modifier2 = modifier;
            $dirty |= composer3.T(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if (composer3.n(($dirty & 147) != 146, $dirty & 1)) {
            if (defaultModifier != 0) {
                modifier2 = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(214586264, $dirty, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.SheetHeader (FilterSheetContent.kt:123)");
            }
            erc modifier5 = androidx.compose.foundation.layout.b.g(modifier2, 0.0f, 1, null);
            gac measurePolicy = a6i.b(np0.a.f(), vs.a_4.i(), composer3, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer3, 0));
            mp3 currentCompositionLocalMap = composer3.p();
            erc resolvedModifier = ComposedModifierKt.materializeModifier(composer3, modifier5);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
            if (!Objects.nonNull(composer3.j())) {
                ComposablesKt.invalidApplier();
            }
            composer3.H();
            if (composer3.e()) {
                composer3.E(factory);
            } else {
                composer3.q();
            }
            Composer $this$Row = bpm.b(composer3);
            bpm.e($this$Row, measurePolicy, nodeCompanion.m());
            bpm.e($this$Row, currentCompositionLocalMap, nodeCompanion.o());
            bpm.e($this$Row, compositeKeyHash, nodeCompanion.l());
            bpm.d($this$Row, nodeCompanion.j());
            bpm.e($this$Row, resolvedModifier, nodeCompanion.n());
            f6i rowScope = g6i.a;
            isl titleStyle = ResourceStrings.Companion.getTitle();
            SearchTheme theme = SearchTheme.INSTANCE;
            long contentColor = theme.getColors(composer3, 6).getContent();
            int ellipsis = jrl.a.b();
            erc.a modifierCompanion = erc.a_4;
            // uqe.q mask 11 (binary 1011) leaves only the third float, itemSpacing, explicit. The
            // jrl.a.b() value and the 1 sit in the same argument positions SheetPrimaryButton uses
            // for its label. $dirty & 14 forwards the str slot unchanged.
            eql.h(str, uqe.q(rowScope.a(modifierCompanion, 1.0f, false), 0.0f, 0.0f, itemSpacing, 0.0f, 11, null), contentColor, null, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, titleStyle, composer3, $dirty & 14, 12607872, 110584);
            // The icon uses the StringIds.close string and the same content colour as the title.
            // function0 is handed to foundation.b.j on the icon's 24-dp modifier and is this
            // header's only callback.
            b99.c(ise.c(DrawableIds.closeIcon, composer3, 0), StringResources_androidKt.stringResource(StringIds.close, composer3, 0), androidx.compose.foundation.b.j(androidx.compose.foundation.layout.b.n(modifierCompanion, pt5.m(24.0f)), null, null, false, null, boh.j(boh.b.a()), function0, 12, null), theme.getColors(composer3, 6).getContent(), composer3, androidx.compose.ui.graphics.painter.a.g_3, 0);
            composer3.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer3.K();
        }
        bni scopeUpdate = composer3.k();
        if (scopeUpdate != null) {
            erc modifier4 = modifier2;
            scopeUpdate.a((composer4, changed) -> SheetHeader$lambda$9(str, function0, modifier4, i, i2, composer4, changed));
        }
    }

    public static Unit SheetHeader$lambda$9(String str, Function0 function0, erc modifier, int i, int i2, Composer composer, int i3) {
        SheetHeader(str, function0, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same three-slot flag layout as SheetHeader. Unlike the other composables here, it
     * opens no layout node. The label's own modifier chain carries xx2.a with a 20-dp iqh.c shape,
     * then function0 through b.j, then uqe.n with 16 and 8 dp, which is why there is no
     * composer3.u() call.
     */
    public static final void SheetTextButton(String str, Function0<Unit> function0, erc modifier, Composer composer, int i, int i2) {
        int $dirty2 = i;
        Composer composer3 = composer.g(-1908129370);
        if ((i & 6) == 0) {
            $dirty2 = (composer3.T(str) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            $dirty2 |= composer3.D(function0) ? 32 : 16;
        }
        int defaultModifier = i2 & 4;
        erc modifier2;
        if (defaultModifier != 0) {
            $dirty2 |= 384;
            modifier2 = modifier;
        } else if ((i & 384) == 0) {
            modifier2 = modifier;
            $dirty2 |= composer3.T(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if (composer3.n(($dirty2 & 147) != 146, $dirty2 & 1)) {
            if (defaultModifier != 0) {
                modifier2 = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1908129370, $dirty2, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.SheetTextButton (FilterSheetContent.kt:156)");
            }
            isl textStyle = ResourceStrings.Companion.getTextButton();
            long textColor = SearchTheme.INSTANCE.getColors(composer3, 6).getContent();
            eql.h(str, uqe.n(androidx.compose.foundation.b.j(xx2.a(modifier2, iqh.c(pt5.m(20.0f))), null, null, false, null, boh.j(boh.b.a()), function0, 12, null), pt5.m(16.0f), pt5.m(8.0f)), textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer3, $dirty2 & 14, 12582912, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer3.K();
        }
        bni scopeUpdate = composer3.k();
        if (scopeUpdate != null) {
            erc modifier4 = modifier2;
            scopeUpdate.a((composer4, changed) -> SheetTextButton$lambda$10(str, function0, modifier4, i, i2, composer4, changed));
        }
    }

    public static Unit SheetTextButton$lambda$10(String str, Function0 function0, erc modifier, int i, int i2, Composer composer, int i3) {
        SheetTextButton(str, function0, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same flag layout, but wraps the label in a row node. Its modifier applies, in
     * order, xx2.a with a 20-dp iqh.c shape, l71.d with the theme primary colour, b.j with
     * function0, and uqe.n with 16 and 8 dp. The label uses the getOnPrimary colour and a style
     * from theme.getTypography(), which unlike getColors takes no composer.
     */
    public static final void SheetPrimaryButton(String str, Function0<Unit> function0, erc modifier, Composer composer, int i, int i2) {
        int $dirty3 = i;
        Composer composer3 = composer.g(669502067);
        if ((i & 6) == 0) {
            $dirty3 = (composer3.T(str) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            $dirty3 |= composer3.D(function0) ? 32 : 16;
        }
        int defaultModifier = i2 & 4;
        erc modifier2;
        if (defaultModifier != 0) {
            $dirty3 |= 384;
            modifier2 = modifier;
        } else if ((i & 384) == 0) {
            modifier2 = modifier;
            $dirty3 |= composer3.T(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if (composer3.n(($dirty3 & 147) != 146, $dirty3 & 1)) {
            if (defaultModifier != 0) {
                modifier2 = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(669502067, $dirty3, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.SheetPrimaryButton (FilterSheetContent.kt:173)");
            }
            erc modifier6 = xx2.a(modifier2, iqh.c(pt5.m(20.0f)));
            SearchTheme theme = SearchTheme.INSTANCE;
            erc modifier7 = uqe.n(androidx.compose.foundation.b.j(l71.d(modifier6, theme.getColors(composer3, 6).getPrimary(), null, 2, null), null, null, false, null, boh.j(boh.b.a()), function0, 12, null), pt5.m(16.0f), pt5.m(8.0f));
            gac measurePolicy = a6i.b(np0.a.d(), vs.a_4.i(), composer3, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer3, 0));
            mp3 currentCompositionLocalMap = composer3.p();
            erc resolvedModifier = ComposedModifierKt.materializeModifier(composer3, modifier7);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
            if (!Objects.nonNull(composer3.j())) {
                ComposablesKt.invalidApplier();
            }
            composer3.H();
            if (composer3.e()) {
                composer3.E(factory);
            } else {
                composer3.q();
            }
            Composer $this$Row = bpm.b(composer3);
            bpm.e($this$Row, measurePolicy, nodeCompanion.m());
            bpm.e($this$Row, currentCompositionLocalMap, nodeCompanion.o());
            bpm.e($this$Row, compositeKeyHash, nodeCompanion.l());
            bpm.d($this$Row, nodeCompanion.j());
            bpm.e($this$Row, resolvedModifier, nodeCompanion.n());
            g6i rowScope = g6i.a;
            isl textStyle = theme.getTypography().getPrimaryButton();
            eql.h(str, null, theme.getColors(composer3, 6).getOnPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, jrl.a.b(), false, 1, 0, null, textStyle, composer3, $dirty3 & 14, 24960, 110586);
            composer3.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer3.K();
        }
        bni scopeUpdate = composer3.k();
        if (scopeUpdate != null) {
            erc modifier4 = modifier2;
            scopeUpdate.a((composer4, changed) -> SheetPrimaryButton$lambda$11(str, function0, modifier4, i, i2, composer4, changed));
        }
    }

    public static Unit SheetPrimaryButton$lambda$11(String str, Function0 function0, erc modifier, int i, int i2, Composer composer, int i3) {
        SheetPrimaryButton(str, function0, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    static {
        // Mask 12 (binary 1100) marks the third and fourth arguments as defaulted, so only the two
        // 12-dp values are explicit.
        hqh shape = iqh.e(pt5.m(12.0f), pt5.m(12.0f), 0.0f, 0.0f, 12, null);
        sheetShape = shape;
        contentPadding = pt5.m(16.0f);
        sectionSpacing = pt5.m(24.0f);
        itemSpacing = pt5.m(8.0f);
        // List order fixes each name's index, and with it the option id and which options get the
        // true flag.
        Iterable listOf = (Iterable) CollectionsKt.listOf(new String[]{"کافه", "رستوران", "فست\u200cفود", "قهوه و نوشیدنی", "بستنی"});
        ArrayList<FilterOptionUiModel> destination$iv$iv = new ArrayList<>(n13.y(listOf, 10));
        int index$iv$iv = 0;
        for (Object item$iv$iv : listOf) {
            int index$iv = index$iv$iv + 1;
            // This can trip only after the counter wraps past Integer.MAX_VALUE, which five items
            // never reach.
            if (index$iv$iv < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String name = (String) item$iv$iv;
            // For the five names this gives ids 0 to 4, null as the third argument, and flags
            // true, false, true, false, true.
            destination$iv$iv.add(new FilterOptionUiModel(index$iv$iv, name, null, index$iv$iv % 2 == 0));
            index$iv$iv = index$iv;
        }
        filterCategories = new FilterOptionsUiModel("دسته\u200cبندی", destination$iv$iv);
    }
}
