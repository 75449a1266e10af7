package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Compose entry points for the report submit button; each parameter's change state is tracked as a
 * two-bit slot in the "changed" ints.
 */
public final class ReportSubmitButtonKt {
    // Restart entry used by the recompose scope.
    public static Unit ReportSubmitButton(boolean isLoading, boolean enabled, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int unusedChanged) {
        ReportSubmitButtonImpl(isLoading, enabled, onClick, modifier, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit ReportSubmitButtonContent(boolean isLoading, RowScope rowScope, Composer composer, int changed) {
        // Skips the body when the row-scope slot reports unchanged (17 masked gives 16), unless
        // bit 1 forces it.
        if (!composer.n((changed & 17) != 16, changed & 1)) {
            composer.K();
            return Unit.INSTANCE;
        }
        if (ComposerKt.k()) {
            ComposerKt.n(-1402452260, changed, -1, "org.zenvevex.core.common.ui.report.compose.ReportSubmitButton.<anonymous> (ReportSubmitButton.kt:39)");
        }
        // The spinner and the label are in separate groups, so switching isLoading swaps the whole
        // content.
        if (isLoading) {
            composer.U(986625043);
            ProgressIndicatorKt.e(androidx.compose.foundation.layout.SizeKt.n(Modifier.Companion, Dp.m(20.0f)), MaterialThemeHolder.a.b(composer, MaterialThemeHolder.b).l(), Dp.m(2.0f), 0L, 0, 0.0f, composer, 390, 56);
            composer.O();
        } else {
            composer.U(986818700);
            TextComposable.h(StringResources.a(MessageIds.L, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyHolder.a.e(composer, TypographyHolder.b).d(), composer, 0, 0, 131070);
            composer.O();
        }
        if (ComposerKt.k()) {
            ComposerKt.m();
        }
        return Unit.INSTANCE;
    }

    public static final void ReportSubmitButtonImpl(boolean isLoading, boolean enabled, final Function0<Unit> onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.g(644917452);
        // Slots are only computed when the caller left them as 0 (unknown): 4/32/256/2048 mean
        // changed, 2/16/128/1024 mean the same.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.a(isLoading) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.a(enabled) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.D(onClick) ? 256 : 128;
        }
        // An omitted modifier is marked static (3072), so it is never compared.
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.T(modifier) ? 2048 : 1024;
        }
        // Mask 1171 is bit 1 plus the four "same" bits (1+2+16+128+1024). Equal to 1170 means all
        // four are unchanged, so the body is skipped.
        if (restartComposer.n((dirty & 1171) != 1170, dirty & 1)) {
            if ((defaults & 8) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.k()) {
                ComposerKt.n(644917452, dirty, -1, "org.zenvevex.core.common.ui.report.compose.ReportSubmitButton (ReportSubmitButton.kt:26)");
            }
            long containerColor = MaterialThemeHolder.a.b(restartComposer, MaterialThemeHolder.b).z();
            long contentColor = MaterialThemeHolder.a.b(restartComposer, MaterialThemeHolder.b).l();
            ButtonColors buttonColors = ButtonDefaults.a.b(containerColor, contentColor, 0L, 0L, restartComposer, ButtonDefaults.r << 12, 12);
            RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.m(41.0f));
            Modifier buttonModifier = androidx.compose.foundation.layout.SizeKt.j(androidx.compose.foundation.layout.SizeKt.g(modifier, 0.0f, 1, null), Dp.m(48.0f), 0.0f, 2, null);
            // Flags for the button: (dirty >> 6) & 14 moves onClick's slot to position 0 (256
            // becomes 4), and (dirty << 3) & 896 moves enabled's slot to position 2 (32 becomes
            // 256).
            ButtonKt.d(onClick, buttonModifier, enabled, shape, buttonColors, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1402452260, true, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, contentComposer, contentChanged) -> ReportSubmitButtonContent(isLoading, rowScope, contentComposer, contentChanged), restartComposer, 54), restartComposer, ((dirty >> 6) & 14) | 805306368 | ((dirty << 3) & 896), 480);
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            restartComposer.K();
        }
        // The restart lambda keeps the original changed and defaults, so the omitted modifier is
        // resolved the same way again.
        ScopeUpdate scopeUpdate = restartComposer.k();
        if (scopeUpdate != null) {
            final Modifier modifier2 = modifier;
            scopeUpdate.a((restartedComposer, restartedChanged) -> ReportSubmitButton(isLoading, enabled, onClick, modifier2, changed, defaults, restartedComposer, restartedChanged));
        }
    }
}
