/*
 * Draws a two-button confirmation dialog for point-tag editing in two variants, CONFIRM_SUBMIT and
 * EXIT_WARNING. PointTagEditDialogHost turns the type into a PointTagDialogSpec through
 * dialogSpec. It picks which of its first two callbacks the primary button runs and passes the
 * third on as the dismiss action. PointTagDialog reads the orientation and hands k60.h onDismiss,
 * an mm5 value and a lambda that calls PointTagDialogContent. That content lays out a header with
 * an optional icon and message above a row holding an optional secondary button and the primary
 * button. PointTagEditDialogHost, PointTagDialog and PointTagDialogContent each pack per-argument
 * bits into an int, and each passes the scope from k() a lambda that calls the same method again
 * with the original arguments.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class PointTagEditDialogs {
    /**
     * Used only by PointTagDialog's content lambda, which passes it to uqe.o in portrait.
     */
    public static final float dialogPadding = pt5.m(16);
    /**
     * Passed as the icon size when a spec has an icon; specs for EXIT_WARNING have none.
     */
    public static final float iconSize = pt5.m(28);

    /**
     * Maps a dialog type to an icon and three strings read through stringResource with the given
     * composer, so it needs a composer mid-composition. EXIT_WARNING gets a null icon, and any
     * other value calls rka.a() and returns null.
     */
    public static final PointTagDialogSpec dialogSpec(PointTagDialogType dialogType, Composer $composer, int $changed) {
        PointTagDialogSpec spec;
        // Tracing hooks: n opens a section with the group key and a source label, and m closes it.
        // Both run only while ComposerKt.isTraceInProgress() holds.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1908025221, $changed, -1, "org.belrotro.infobox.pointtag.ui.compose.spec (PointTagEditDialogs.kt:63)");
        }
        switch (dialogType) {
            case CONFIRM_SUBMIT:
                // Each branch, including the default, calls U with its own key and then O, so
                // every path makes the same balanced pair of calls.
                $composer.U(-338794256);
                spec = new PointTagDialogSpec(InfoBoxTypes.confirmSubmitIcon, StringResources_androidKt.stringResource(StringIds.confirmSubmitMessage, $composer, 0), StringResources_androidKt.stringResource(StringIds.confirmSubmitConfirmLabel, $composer, 0), StringResources_androidKt.stringResource(StringIds.confirmSubmitDismissLabel, $composer, 0));
                $composer.O();
                break;
            case EXIT_WARNING:
                $composer.U(-338782378);
                spec = new PointTagDialogSpec(null, StringResources_androidKt.stringResource(StringIds.exitWarningMessage, $composer, 0), StringResources_androidKt.stringResource(StringIds.exitWarningConfirmLabel, $composer, 0), StringResources_androidKt.stringResource(StringIds.exitWarningDismissLabel, $composer, 0));
                $composer.O();
                break;
            default:
                $composer.U(-338795613);
                $composer.O();
                rka.a();
                return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return spec;
    }

    /**
     * Turns the dialog type and three callbacks into one PointTagDialog call; a null type draws
     * nothing.
     */
    public static final void PointTagEditDialogHost(PointTagDialogType dialogType, Function0<Unit> currentList, Function0<Unit> modifyList, Function0<Unit> modifyPoi, Composer $composer, int $changed) {
        Composer startedComposer = $composer.g(-453867013);
        int dirty;
        // Each parameter owns a two-bit field checked by masks 6, 48, 384 and 3072 (bits 1-2, 4-5,
        // 7-8, 10-11). When the caller left a field clear, the composer is asked, and the field
        // gets 4, 32, 256 or 2048 on true, otherwise 2, 16, 128 or 1024.
        if (($changed & 6) == 0) {
            // A null type is compared as -1, so it stays distinct from every ordinal, since
            // ordinals start at 0.
            dirty = (startedComposer.c(dialogType == null ? -1 : dialogType.ordinal()) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 48) == 0) {
            dirty |= startedComposer.D(currentList) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= startedComposer.D(modifyList) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            dirty |= startedComposer.D(modifyPoi) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, the false answer in all four fields, and 1171 adds bit 0. The
        // first argument to n is false only when every field holds that value and bit 0 is clear.
        // For example, 1170 gives false, while 1172 (type field 4) gives true.
        if (startedComposer.n((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-453867013, dirty, -1, "org.belrotro.infobox.pointtag.ui.compose.PointTagEditDialogHost (PointTagEditDialogs.kt:43)");
            }
            // With no type, the trace ends, a self-calling lambda goes to the scope from k(), and
            // the method returns early, so the hand-off at the end is skipped.
            if (dialogType == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                bni scope = startedComposer.k();
                if (scope != null) {
                    scope.a((composer, force) -> {
                        return PointTagEditDialogHost$lambda$5$lambda$4(dialogType, currentList, modifyList, modifyPoi, $changed, composer, force);
                    });
                    return;
                }
                return;
            }
            // primaryAction starts as modifyList and is replaced by currentList only for
            // CONFIRM_SUBMIT.
            Function0<Unit> confirmAction = currentList;
            Function0<Unit> primaryAction = modifyList;
            // dirty & 14 keeps only dialogType's bits 1-3, the slot of dialogSpec's single
            // argument.
            PointTagDialogSpec spec = dialogSpec(dialogType, startedComposer, dirty & 14);
            // A submit confirmation runs the first callback, an exit warning the second.
            switch (dialogType) {
                case CONFIRM_SUBMIT:
                    primaryAction = confirmAction;
                    break;
                case EXIT_WARNING:
                    break;
                // Any other type calls rka.a() and returns before PointTagDialog runs and before
                // the closing lambda is handed over.
                default:
                    rka.a();
                    return;
            }
            // (dirty >> 3) & 896 moves modifyPoi's bits 10-12 down to 7-9, the slot of
            // PointTagDialog's third argument, which modifyPoi fills; for example, 2048 >> 3 =
            // 256. The spec and primaryAction slots are passed as zero, and modifyPoi is the
            // dismiss action for both types.
            PointTagDialog(spec, primaryAction, modifyPoi, startedComposer, (dirty >> 3) & 896);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.K();
        }
        // Reached after both a drawn pass and a skipped one, but never after the early returns
        // above.
        bni endScope = startedComposer.k();
        if (endScope != null) {
            endScope.a((composer2, force) -> {
                return PointTagEditDialogHost$lambda$6(dialogType, currentList, modifyList, modifyPoi, $changed, composer2, force);
            });
        }
    }

    /**
     * Called back on the null-type path; it ORs bit 0 into the caller's original $changed, not the
     * computed dirty, before updateChangedFlags.
     */
    public static final Unit PointTagEditDialogHost$lambda$5$lambda$4(PointTagDialogType dialogType, Function0 currentList, Function0 modifyList, Function0 modifyPoi, int $changed, Composer $composer, int $force) {
        PointTagEditDialogHost(dialogType, currentList, modifyList, modifyPoi, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same as the lambda above but used after a normal or skipped pass; both must call
     * PointTagEditDialogHost with the same argument order.
     */
    public static final Unit PointTagEditDialogHost$lambda$6(PointTagDialogType dialogType, Function0 currentList, Function0 modifyList, Function0 modifyPoi, int $changed, Composer $composer, int $force) {
        PointTagEditDialogHost(dialogType, currentList, modifyList, modifyPoi, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Reads the orientation, then hands k60.h the dismiss callback, an mm5 value built from the
     * orientation and a remembered lambda that draws the content.
     */
    public static final void PointTagDialog(PointTagDialogSpec spec, Function0<Unit> primaryAction, Function0<Unit> onDismiss, Composer $composer, int $changed) {
        Composer startedComposer = $composer.g(-427153966);
        // The fields here are spec (mask 6), primaryAction (48) and onDismiss (384); spec is
        // tested with T and the callbacks with D.
        int dirty = ($changed & 6) == 0 ? $changed | (startedComposer.T(spec) ? 4 : 2) : $changed;
        if (($changed & 48) == 0) {
            dirty |= startedComposer.D(primaryAction) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= startedComposer.D(onDismiss) ? 256 : 128;
        }
        // 146 is 2+16+128 and 147 adds bit 0, the three-field form of the host's test.
        if (startedComposer.n((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-427153966, dirty, -1, "org.belrotro.infobox.pointtag.ui.compose.PointTagDialog (PointTagEditDialogs.kt:84)");
            }
            // True for every orientation value except 2; it is read once, before the lambda is
            // built, and captured by it.
            boolean isPortrait = startedComposer.l(h50.g()).orientation != 2;
            // mm5's third argument gets the opposite of isPortrait.
            k60.h(onDismiss, new mm5(false, false, !isPortrait, 3, null), (Function2) ComposableLambdaKt.rememberComposableLambda(1650799977, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                return PointTagDialog$lambda$0(spec, primaryAction, onDismiss, isPortrait, composer, changed);
            }, startedComposer, 54), startedComposer, 384 | ((dirty >> 6) & 14), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.K();
        }
        bni scope = startedComposer.k();
        if (scope != null) {
            scope.a((composer2, changed) -> {
                return PointTagDialog$lambda$1(spec, primaryAction, onDismiss, $changed, composer2, changed);
            });
        }
    }

    /**
     * Passes $default 0 to PointTagDialogContent, so the modifier built here is always used and
     * that method's erc.a_4 default never applies.
     */
    public static final Unit PointTagDialog$lambda$0(PointTagDialogSpec spec, Function0 primaryAction, Function0 onDismiss, boolean isPortrait, Composer $composer, int $changed) {
        if ($composer.n(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1650799977, $changed, -1, "org.belrotro.infobox.pointtag.ui.compose.PointTagDialog.<anonymous> (PointTagEditDialogs.kt:90)");
            }
            // dialogPadding is applied through uqe.o only in portrait; otherwise the bare erc.a_4
            // is passed.
            PointTagDialogContent(spec, primaryAction, onDismiss, isPortrait ? uqe.o(erc.a_4, dialogPadding, 0.0f, 2, null) : erc.a_4, $composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls PointTagDialog again with bit 0 ORed into the original $changed.
     */
    public static final Unit PointTagDialog$lambda$1(PointTagDialogSpec spec, Function0 primaryAction, Function0 onDismiss, int $changed, Composer $composer, int $force) {
        PointTagDialog(spec, primaryAction, onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Reads the theme colours, then runs a remembered lambda inside InfoboxTheme that lays out the
     * card; modifier may be defaulted through bit 3 of $default.
     */
    public static final void PointTagDialogContent(PointTagDialogSpec spec, Function0<Unit> primaryAction, Function0<Unit> onDismiss, erc modifier, Composer $composer, int $changed, int $default) {
        int $dirty;
        erc modifier2;
        Composer startedComposer = $composer.g(-918955564);
        int $dirty2 = $changed;
        if (($changed & 6) == 0) {
            $dirty2 |= startedComposer.T(spec) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty2 |= startedComposer.D(primaryAction) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty2 |= startedComposer.D(onDismiss) ? 256 : 128;
        }
        // A defaulted modifier gets the value 3072 in its field, so the composer is never asked
        // about it. The 1171 test then sees 1024 there, the same as an unchanged argument.
        if (($default & 8) != 0) {
            $dirty = $dirty2 | 3072;
            modifier2 = modifier;
        } else {
            if (($changed & 3072) == 0) {
                $dirty2 |= startedComposer.T(modifier) ? 2048 : 1024;
            }
            $dirty = $dirty2;
            modifier2 = modifier;
        }
        if (startedComposer.n(($dirty & 1171) != 1170, $dirty & 1)) {
            // The default is resolved only inside the drawn branch, so a skipped pass keeps the
            // modifier as given.
            if (($default & 8) != 0) {
                modifier2 = erc.a_4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-918955564, $dirty, -1, "org.belrotro.infobox.pointtag.ui.compose.PointTagDialogContent (PointTagEditDialogs.kt:105)");
            }
            // The colours are read here, outside InfoboxTheme, and captured by the lambda, so they
            // come from the surrounding composition rather than from inside the theme.
            InfoboxInfoboxThemeColors themeColors = InfoboxThemeColors.INSTANCE.getColors(startedComposer, 6);
            erc contentModifier = modifier2;
            InfoboxThemeKt.InfoboxTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1109816750, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                return PointTagDialogContent$lambda$0(contentModifier, themeColors, spec, onDismiss, primaryAction, composer, changed);
            }, startedComposer, 54), startedComposer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.K();
        }
        bni scope = startedComposer.k();
        if (scope != null) {
            // The resolved modifier travels with the original $default, so a call with bit 3 set
            // replaces it with erc.a_4 again.
            erc restartModifier = modifier2;
            scope.a((composer2, changed) -> {
                return PointTagDialogContent$lambda$1(spec, primaryAction, onDismiss, restartModifier, $changed, $default, composer2, changed);
            });
        }
    }

    /**
     * Builds the card: an outer column holding a header column with an optional icon and message,
     * then a row of buttons. Each of the three nodes goes through the same setup sequence with its
     * own values.
     */
    public static final Unit PointTagDialogContent$lambda$0(erc $modifier, InfoboxInfoboxThemeColors infoboxThemeColors, PointTagDialogSpec spec, Function0 onDismiss, Function0 primaryAction, Composer $composer, int $changed) {
        if ($composer.n(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1109816750, $changed, -1, "org.belrotro.infobox.pointtag.ui.compose.PointTagDialogContent.<anonymous> (PointTagEditDialogs.kt:108)");
            }
            erc.a companion = erc.a_4;
            // 16 goes through pt5.m and iqh.c for the corner shape, while 20 is used both for the
            // container and for the column spacing.
            float dialogCornerRadius = 16;
            erc containerModifier = uqe.m(l71.d(xx2.a(androidx.compose.foundation.layout.b.g($modifier, 0.0f, 1, null), iqh.c(pt5.m(dialogCornerRadius))), infoboxThemeColors.background(), null, 2, null), pt5.m(20));
            np0 arrangement = np0.a;
            np0.f columnSpacing = arrangement.p(pt5.m(20));
            vs.a alignment = vs.a_4;
            gac columnPolicy = p43.a(columnSpacing, alignment.k(), $composer, 6);
            // Long.hashCode folds the 64-bit key hash into an int as (int)(v ^ (v >>> 32)); each
            // node reads its own hash at its own point.
            int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            mp3 columnLocals = $composer.p();
            erc columnModifier = ComposedModifierKt.materializeModifier($composer, containerModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> columnFactory = nodeCompanion.k();
            // This check, then H(), then E(factory) or q() depending on e(), must stay in this
            // order for each of the three nodes.
            if (!Objects.nonNull($composer.j())) {
                ComposablesKt.invalidApplier();
            }
            $composer.H();
            if ($composer.e()) {
                $composer.E(columnFactory);
            } else {
                $composer.q();
            }
            // The five bpm calls write policy, locals, hash, bpm.d and modifier in a fixed order,
            // which the header and row repeat.
            Composer columnUpdater = bpm.b($composer);
            bpm.e(columnUpdater, columnPolicy, nodeCompanion.m());
            bpm.e(columnUpdater, columnLocals, nodeCompanion.o());
            bpm.e(columnUpdater, columnHash, nodeCompanion.l());
            bpm.d(columnUpdater, nodeCompanion.j());
            bpm.e(columnUpdater, columnModifier, nodeCompanion.n());
            u43 columnScope = u43.a;
            gac headerPolicy = p43.a(arrangement.p(pt5.m(8)), alignment.g(), $composer, 54);
            int headerHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            mp3 headerLocals = $composer.p();
            // The header uses the plain companion, so the rounded shape and background colour in
            // containerModifier belong to the outer column only.
            erc headerModifier = ComposedModifierKt.materializeModifier($composer, companion);
            Function0<androidx.compose.ui.node.c> headerFactory = nodeCompanion.k();
            if (!Objects.nonNull($composer.j())) {
                ComposablesKt.invalidApplier();
            }
            $composer.H();
            if ($composer.e()) {
                $composer.E(headerFactory);
            } else {
                $composer.q();
            }
            Composer headerUpdater = bpm.b($composer);
            bpm.e(headerUpdater, headerPolicy, nodeCompanion.m());
            bpm.e(headerUpdater, headerLocals, nodeCompanion.o());
            bpm.e(headerUpdater, headerHash, nodeCompanion.l());
            bpm.d(headerUpdater, nodeCompanion.j());
            bpm.e(headerUpdater, headerModifier, nodeCompanion.n());
            // A spec with a null icon, such as EXIT_WARNING's, takes the empty branch, which still
            // makes its own U/O pair with a distinct key.
            if (spec.getIcon() != null) {
                $composer.U(-53091670);
                androidx.compose.ui.graphics.painter.a painter = ise.c(spec.getIcon(), $composer, 0);
                long iconTint = infoboxThemeColors.accent();
                // The icon is tinted with the accent colour and sized with iconSize.
                b99.c(painter, null, androidx.compose.foundation.layout.b.n(companion, iconSize), iconTint, $composer, androidx.compose.ui.graphics.painter.a.g_3 | 432, 0);
                $composer.O();
            } else {
                $composer.U(-52829720);
                $composer.O();
            }
            if (spec.getMessage() != null) {
                $composer.U(-52756653);
                String message = spec.getMessage();
                // Mask 16777214 has every low 24 bit set except bit 0, so only secondaryText is
                // marked as supplied and the result differs from the caption style only there.
                isl textStyle = isl.c(TextStyles.INSTANCE.captionStyle(), infoboxThemeColors.secondaryText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
                int textAlign = chl.b.a();
                // Mask 130044 leaves bits 0, 1 and 10 clear, matching the message, modifier and
                // alignment in those positions. textStyle, at position 17, lies above the mask and
                // counts as supplied.
                eql.h(message, androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null), 0L, null, 0L, null, null, null, 0L, null, chl.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 0, 130044);
                $composer.O();
            } else {
                $composer.U(-52472600);
                $composer.O();
            }
            $composer.u();
            erc rowBaseModifier = androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null);
            gac rowPolicy = a6i.b(arrangement.p(pt5.m(12)), alignment.l(), $composer, 6);
            int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            mp3 rowLocals = $composer.p();
            erc rowModifier = ComposedModifierKt.materializeModifier($composer, rowBaseModifier);
            Function0<androidx.compose.ui.node.c> rowFactory = nodeCompanion.k();
            if (!Objects.nonNull($composer.j())) {
                ComposablesKt.invalidApplier();
            }
            $composer.H();
            if ($composer.e()) {
                $composer.E(rowFactory);
            } else {
                $composer.q();
            }
            Composer rowUpdater = bpm.b($composer);
            bpm.e(rowUpdater, rowPolicy, nodeCompanion.m());
            bpm.e(rowUpdater, rowLocals, nodeCompanion.o());
            bpm.e(rowUpdater, rowHash, nodeCompanion.l());
            bpm.d(rowUpdater, nodeCompanion.j());
            bpm.e(rowUpdater, rowModifier, nodeCompanion.n());
            g6i rowScope = g6i.a;
            // Without a dismiss label the row holds only the primary button; both buttons get the
            // same e6i.a arguments with 1.0f.
            if (spec.getDismissLabel() != null) {
                $composer.U(825074716);
                String buttonText = spec.getDismissLabel();
                long surface = infoboxThemeColors.accent();
                // The dismiss button runs onDismiss, which the host fills with modifyPoi, and uses
                // the accent colour.
                PointTagDialogButtons.SecondaryButton(buttonText, surface, onDismiss, e6i.a(rowScope, companion, 1.0f, false, 2, null), $composer, 0, 0);
                $composer.O();
            } else {
                $composer.U(825349562);
                $composer.O();
            }
            // Always drawn, even when the dismiss label is null.
            PointTagDialogButtons.PrimaryButton(spec.getConfirmLabel(), primaryAction, e6i.a(rowScope, companion, 1.0f, false, 2, null), false, $composer, 0, 8);
            // Three H() calls are matched by three u() calls, one after the message and these two
            // at the end; their order decides where the row nests.
            $composer.u();
            $composer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls PointTagDialogContent again with $default unchanged and bit 0 ORed into $changed.
     */
    public static final Unit PointTagDialogContent$lambda$1(PointTagDialogSpec spec, Function0 primaryAction, Function0 onDismiss, erc modifier, int $changed, int $default, Composer composer, int $force) {
        PointTagDialogContent(spec, primaryAction, onDismiss, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
