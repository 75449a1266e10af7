/*
 * Jetpack Compose UI for a route-preview alert. routePreviewAlert lays out a card with a message
 * and tinted icon, then a row with an abort button and a start button. Their contents are lambdas
 * built with rememberComposableLambda that call alertMessageContent, compositionRtl with
 * alertButtonContent and alertButtonIcon, and alertButtonLabel. Theme colors are read once in
 * routePreviewAlert and passed down as long arguments, so the helpers never read the theme
 * themselves. Each composable checks its changed bits to decide whether to run or skip. The two
 * top-level ones register restart lambdas that call back in through the restart methods with the
 * same arguments.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class RoutePreviewAlert {
    /**
     * Restart entry for routePreviewAlert. It re-enters with the original arguments and defaults,
     * and with bit 0 set in changed through updateChangedFlags; the body passes that bit as the
     * second argument of n.
     */
    public static Unit restartRoutePreviewAlert(Function0 onAbortRoute, Function0 onStartRoute, erc modifier, int changed, int defaults, Composer composer, int force) {
        routePreviewAlert(onAbortRoute, onStartRoute, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for compositionRtl, built the same way as restartRoutePreviewAlert.
     */
    public static Unit restartCompositionRtl(Function2 content, int changed, Composer composer, int force) {
        compositionRtl(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Provides a right-to-left layout direction to the given content.
     *
     * @param content the content shown with the right-to-left direction
     */
    public static final void compositionRtl(Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        Composer restartGroup = composer.g(-1145759722);
        int dirty;
        // Bits 1-2 of changed carry the caller's state for content. When both are clear,
        // D(content) decides, putting 4 or 2 into dirty.
        if ((changed & 6) == 0) {
            dirty = (restartGroup.D(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // n gets false as its first argument only when bits 0-1 of dirty read 2, that is
        // D(content) gave 2 and bit 0 is clear. When n returns false, K() is called instead of the
        // body.
        if (restartGroup.n((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1145759722, dirty, -1, "com.example.routing.state.preview.alert.CompositionRtl (RoutePreviewAlert.kt:157)");
            }
            // content runs with uq3.U().d(eia.Rtl) provided around it. dirty << 3 & 0x70 moves
            // content's bits into lp3.c's second parameter slot; for example 4 becomes 32.
            lp3.c(uq3.U().d(eia.Rtl), content, restartGroup, dirty << 3 & 0x70 | c9g.i);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.K();
        }
        // When k() returns a scope, it gets a lambda that calls restartCompositionRtl with the
        // same content and changed, so this function can be re-run on its own.
        bni scopeUpdate = restartGroup.k();
        if (scopeUpdate != null) {
            scopeUpdate.a((innerComposer, flags) -> restartCompositionRtl(content, changed, innerComposer, flags));
        }
    }

    /**
     * Alert card with the message, followed by a row holding an icon button (laid out right to left)
     * and a text button.
     */
    public static final void routePreviewAlert(
            Function0<Unit> onAbortRoute,
            Function0<Unit> onStartRoute, erc modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.g(2121919037);
        // Each parameter owns bits in dirty: onAbortRoute bits 1-3 (4 or 2), onStartRoute bits 4-6
        // (32 or 16), modifier bits 7-9 (256 or 128). D or T fills a slot only when changed leaves
        // it empty.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.D(onAbortRoute) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.D(onStartRoute) ? 32 : 16;
        }
        // Bit 2 of defaults marks modifier as omitted. Its slot is then filled with 0x180, and the
        // body swaps in erc.a_4.
        int modifierDefault = defaults & 4;
        erc modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.T(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // 146 is 2 + 16 + 128, the value the three slots get when D and T report no change. Masked
        // with 0x93, a match also needs bit 0 clear, and only then does n receive false.
        if (startRestartGroup.n((dirty & 0x93) != 146, dirty & 1)) {
            // The default is swapped in only inside the body, so a skipped run keeps modifier2 as
            // it was passed.
            if (modifierDefault != 0) {
                modifier2 = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2121919037, dirty, -1, "com.example.routing.state.preview.alert.RoutePreviewAlert (RoutePreviewAlert.kt:43)");
            }
            MaterialThemeHolder themeHolder = MaterialThemeHolder.INSTANCE;
            int themeStable = MaterialThemeHolder.stable;
            // Colors are read once here and captured by the lambdas below.
            ThemeColors4 themeColors = themeHolder.getThemeColors(startRestartGroup, themeStable);
            long primary = themeColors.getPrimary();
            // Text and icon color: onPrimary when getColorScheme reports a light scheme, otherwise
            // onSurface.
            long onSurface = themeHolder.getColorScheme(startRestartGroup, themeStable).isLight() ? themeColors.getOnPrimary() : themeColors.getOnSurface();
            long surface = themeColors.getSurface();
            long error = themeColors.getError();
            erc fillModifier = androidx.compose.foundation.layout.b.g(modifier2, 0.0F, 1, null);
            np0 arrangement = np0.a;
            np0.f spacing = arrangement.p(pt5.m(-8.0F));
            vs.a alignment = vs.a_4;
            gac columnPolicy = p43.a(spacing, alignment.k(), startRestartGroup, 6);
            // Every layout node in this class is opened with the same sequence: composite key
            // hash, current locals from p(), materialized modifier, invalidApplier if j() is null,
            // then H(). Next comes E(createNode) when e() is true or q() otherwise, and finally
            // the policy, locals, key hash and modifier are written through bpm.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            mp3 localMap = startRestartGroup.p();
            erc materialized = ComposedModifierKt.materializeModifier(startRestartGroup, fillModifier);
            androidx.compose.ui.node.c.a nodeFactory = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> createNode = nodeFactory.k();
            if (!Objects.nonNull(startRestartGroup.j())) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.H();
            if (startRestartGroup.e()) {
                startRestartGroup.E(createNode);
            } else {
                startRestartGroup.q();
            }
            Composer updater = bpm.b(startRestartGroup);
            bpm.e(updater, columnPolicy, nodeFactory.m());
            bpm.e(updater, localMap, nodeFactory.o());
            bpm.e(updater, keyHash, nodeFactory.l());
            bpm.d(updater, nodeFactory.j());
            bpm.e(updater, materialized, nodeFactory.n());
            u43 columnScope = u43.a;
            hqh cardShape = iqh.c(pt5.m(12.0F));
            yg2 cardDefaults = yg2.a;
            int cardStable = yg2.b;
            // The card's colors are built from primary. Its content lambda forwards onSurface,
            // surface and error to alertMessageContent as the text color, icon box color and icon
            // tint, under the same key that alertMessageContent traces with.
            bh2.b(null, cardShape, cardDefaults.b(primary, 0L, 0L, 0L, startRestartGroup, cardStable << 12, 14),
                    cardDefaults.c(pt5.m(4.0F), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, startRestartGroup, cardStable << 18 | 6, 62), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1212299605, true,
                    (Function3<t43, Composer, Integer, Unit>) (scope, innerComposer, flags) -> alertMessageContent(onSurface, surface, error, scope, innerComposer, (int) flags), startRestartGroup, 54), startRestartGroup, 196608,
                    17);
            erc.a companion = erc.a_4;
            // Button row below the card; its padding call sets only the first value, 16.
            erc rowModifier = uqe.q(companion, pt5.m(16.0F), 0.0F, 0.0F, 0.0F, 14, null);
            gac rowPolicy = a6i.b(arrangement.p(pt5.m(8.0F)), alignment.l(), startRestartGroup, 6);
            int keyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            mp3 localMap2 = startRestartGroup.p();
            erc materialized2 = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Function0<androidx.compose.ui.node.c> createNode2 = nodeFactory.k();
            if (!Objects.nonNull(startRestartGroup.j())) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.H();
            if (startRestartGroup.e()) {
                startRestartGroup.E(createNode2);
            } else {
                startRestartGroup.q();
            }
            Composer updater2 = bpm.b(startRestartGroup);
            bpm.e(updater2, rowPolicy, nodeFactory.m());
            bpm.e(updater2, localMap2, nodeFactory.o());
            bpm.e(updater2, keyHash2, nodeFactory.l());
            bpm.d(updater2, nodeFactory.j());
            bpm.e(updater2, materialized2, nodeFactory.n());
            g6i rowScope = g6i.a;
            // primary is also the first color given to both buttons' colors, matching the value
            // the card colors are built from.
            long buttonBackground = primary;
            // The abort button goes through compositionRtl, so only its content is laid out right
            // to left, and onAbortRoute becomes its click handler.
            compositionRtl((Function2) ComposableLambdaKt.rememberComposableLambda(-843085930, true, (Function2<Composer, Integer, Unit>) (innerComposer, flags) -> alertButtonContent(buttonBackground, onSurface, onAbortRoute, innerComposer, (int) flags), startRestartGroup, 54),
                    startRestartGroup, 6);
            hqh buttonShape = iqh.c(pt5.m(50.0F));
            xqe buttonPadding = uqe.g(pt5.m(12.0F), 0.0F, 2, null);
            m22 buttonDefaults = m22.a;
            int buttonStable = m22.r;
            // Same color and elevation arguments as alertButtonContent, so the two buttons match.
            l22 buttonColors = buttonDefaults.e(buttonBackground, onSurface, 0L, 0L, startRestartGroup, buttonStable << 12, 12);
            n22 buttonElevation = buttonDefaults.f(pt5.m(6.0F), 0.0F, 0.0F, 0.0F, 0.0F, startRestartGroup, buttonStable << 15 | 6, 30);
            // Start button, with onStartRoute as its click handler and alertButtonLabel as its
            // content. dirty >> 3 & 0xe moves onStartRoute's slot down to the first parameter
            // position; for example 32 becomes 4.
            t22.e(onStartRoute, androidx.compose.foundation.layout.b.h(companion, pt5.m(40.0F)), false, buttonShape, buttonColors, buttonElevation, null, buttonPadding, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1446618711, true,
                    (Function3<f6i, Composer, Integer, Unit>) (scope, innerComposer, flags) -> alertButtonLabel(onSurface, scope, innerComposer, (int) flags), startRestartGroup, 54), startRestartGroup,
                    dirty >> 3 & 0xe | 0x30c00030, 324);
            // These two u() calls pair with the two H() calls above, closing the row before the
            // column.
            startRestartGroup.u();
            startRestartGroup.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.K();
        }
        // A restart lambda is registered when k() returns a scope. finalModifier is a separate
        // final copy because modifier2 is reassigned and a lambda may only capture effectively
        // final locals. It may already be erc.a_4, and defaults is passed again unchanged.
        bni endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            erc finalModifier = modifier2;
            endRestartGroup.a((innerComposer, flags) -> restartRoutePreviewAlert(onAbortRoute, onStartRoute, finalModifier, changed, defaults, innerComposer, flags));
        }
    }

    /**
     * Main alert message body: the message text next to a tinted icon.
     *
     * @param onBackground the message text color
     * @param alertSurface the background color of the icon box
     * @param iconTint     the icon tint
     */
    public static final Unit alertMessageContent(
            long onBackground,
            long alertSurface,
            long iconTint,
            t43 columnScope, Composer composer, int changed) {
        // The body is skipped through K() when n receives false, which needs bit 0 of changed
        // clear and bit 4 set.
        if (composer.n((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1212299605, changed, -1, "com.example.routing.state.preview.alert.RoutePreviewAlert.<anonymous>.<anonymous> (RoutePreviewAlert.kt:60)");
            }
            erc.a companion = erc.a_4;
            erc rowModifier = uqe.m(androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null), pt5.m(1.0F));
            vs.a alignment = vs.a_4;
            vs.c centerVertically = alignment.i();
            gac rowPolicy = a6i.b(np0.a.h(), centerVertically, composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            mp3 localMap = composer.p();
            erc materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            androidx.compose.ui.node.c.a nodeFactory = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> createNode = nodeFactory.k();
            if (!Objects.nonNull(composer.j())) {
                ComposablesKt.invalidApplier();
            }
            composer.H();
            if (composer.e()) {
                composer.E(createNode);
            } else {
                composer.q();
            }
            Composer updater = bpm.b(composer);
            bpm.e(updater, rowPolicy, nodeFactory.m());
            bpm.e(updater, localMap, nodeFactory.o());
            bpm.e(updater, keyHash, nodeFactory.l());
            bpm.d(updater, nodeFactory.j());
            bpm.e(updater, materialized, nodeFactory.n());
            g6i rowScope = g6i.a;
            // Message from StringIds.message, drawn at size 20 in onBackground with the font from
            // SharedHolder. Its modifier takes rowScope and 1.0F and sets only the third padding
            // value, 8.
            String message = StringResources_androidKt.stringResource(StringIds.message, composer, 0);
            erc textModifier = uqe.q(e6i.a(rowScope, companion, 1.0F, false, 2, null), 0.0F, 0.0F, pt5.m(8.0F), 0.0F, 11, null);
            long fontSize = vsl.i(20);
            ut7 fontFamily = SharedHolder.getSharedInstance();
            eql.h(message, textModifier, onBackground, null, fontSize, null, gv7.b.c(), fontFamily, 0L, null, chl.h(chl.b.b()), 0L, 0, false, 0, 0, null, null,
                    composer, 1597440, 0, 260904);
            // Icon box built from companion with 68 and a 12 shape, filled with alertSurface. The
            // icon inside uses 40 and is tinted with iconTint.
            erc boxModifier = l71.d(xx2.a(androidx.compose.foundation.layout.b.n(companion, pt5.m(68.0F)), iqh.c(pt5.m(12.0F))), alertSurface,
                    null, 2, null);
            gac boxPolicy = gw1.h(alignment.e(), false);
            int keyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            mp3 localMap2 = composer.p();
            erc materialized2 = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0<androidx.compose.ui.node.c> createNode2 = nodeFactory.k();
            if (!Objects.nonNull(composer.j())) {
                ComposablesKt.invalidApplier();
            }
            composer.H();
            if (composer.e()) {
                composer.E(createNode2);
            } else {
                composer.q();
            }
            Composer updater2 = bpm.b(composer);
            bpm.e(updater2, boxPolicy, nodeFactory.m());
            bpm.e(updater2, localMap2, nodeFactory.o());
            bpm.e(updater2, keyHash2, nodeFactory.l());
            bpm.d(updater2, nodeFactory.j());
            bpm.e(updater2, materialized2, nodeFactory.n());
            mw1 boxScope = mw1.a;
            b99.c(ise.c(IconResources.alertIcon, composer, 0), null, androidx.compose.foundation.layout.b.n(companion, pt5.m(40.0F)), iconTint, composer,
                    androidx.compose.ui.graphics.painter.a.g_3 | 0x1b0, 0);
            // These two u() calls close the box, then the row, matching the two H() calls above.
            composer.u();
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
     * Alert button with an icon and a text.
     *
     * @param onClick called when the button is clicked
     */
    public static final Unit alertButtonContent(
            long buttonBackground,
            long onBackground,
            Function0 onClick, Composer composer, int changed) {
        // The body is skipped through K() when the low two bits of changed read 2.
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-843085930, changed, -1, "com.example.routing.state.preview.alert.RoutePreviewAlert.<anonymous>.<anonymous>.<anonymous> (RoutePreviewAlert.kt:100)");
            }
            hqh buttonShape = iqh.c(pt5.m(50.0F));
            // Padding sets only the first and third values, 6 and 12. The shape 50 and the 40
            // passed to b.h are the same values the start button uses.
            xqe buttonPadding = uqe.i(pt5.m(6.0F), 0.0F, pt5.m(12.0F), 0.0F, 10, null);
            m22 buttonDefaults = m22.a;
            int buttonStable = m22.r;
            l22 buttonColors = buttonDefaults.e(buttonBackground, onBackground, 0L, 0L, composer, buttonStable << 12, 12);
            n22 buttonElevation = buttonDefaults.f(pt5.m(6.0F), 0.0F, 0.0F, 0.0F, 0.0F, composer, buttonStable << 15 | 6, 30);
            // onClick is the abort handler passed down from routePreviewAlert; the content lambda
            // shows alertButtonIcon in onBackground.
            t22.e(onClick, androidx.compose.foundation.layout.b.h(erc.a_4, pt5.m(40.0F)), false, buttonShape, buttonColors, buttonElevation, null, buttonPadding,
                    null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1895880988, true,
                    (Function3<f6i, Composer, Integer, Unit>) (rowScope, innerComposer, flags) -> alertButtonIcon(onBackground, rowScope, innerComposer, (int) flags), composer, 54), composer, 817889328,
                    324);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Alert button's icon and text.
     */
    public static final Unit alertButtonIcon(
            long onBackground,
            f6i rowScope, Composer composer, int changed) {
        if (composer.n((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1895880988, changed, -1, "com.example.routing.state.preview.alert.RoutePreviewAlert.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RoutePreviewAlert.kt:111)");
            }
            // Icon at 24 tinted with onBackground, followed by StringIds.buttonText at size 14
            // with a first padding value of 2.
            androidx.compose.ui.graphics.painter.a painter = ise.c(IconResources.buttonIcon, composer, 0);
            erc.a companion = erc.a_4;
            b99.c(painter, null, androidx.compose.foundation.layout.b.n(companion, pt5.m(24.0F)), onBackground, composer,
                    androidx.compose.ui.graphics.painter.a.g_3 | 0x1b0, 0);
            String text = StringResources_androidKt.stringResource(StringIds.buttonText, composer, 0);
            erc textModifier = uqe.q(companion, pt5.m(2.0F), 0.0F, 0.0F, 0.0F, 14, null);
            long fontSize = vsl.i(14);
            ut7 fontFamily = SharedHolder.getSharedInstance();
            eql.h(text, textModifier, onBackground, null, fontSize, null, gv7.b.c(), fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    1597488, 0, 261928);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Alert button label
     */
    public static final Unit alertButtonLabel(
            long onBackground,
            f6i rowScope, Composer composer, int changed) {
        if (composer.n((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1446618711, changed, -1, "com.example.routing.state.preview.alert.RoutePreviewAlert.<anonymous>.<anonymous>.<anonymous> (RoutePreviewAlert.kt:139)");
            }
            // Label from StringIds.label at size 14 in onBackground, with no modifier passed.
            String label = StringResources_androidKt.stringResource(StringIds.label, composer, 0);
            long fontSize = vsl.i(14);
            ut7 fontFamily = SharedHolder.getSharedInstance();
            eql.h(label, null, onBackground, null, fontSize, null, gv7.b.c(), fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    1597440, 0, 261930);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }
}
