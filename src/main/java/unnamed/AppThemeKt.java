/*
 * Supplies an AppTheme to composed content through CompositionProvider.provide. AppTheme finds the
 * theme itself with rememberAppTheme, which needs the application Context to be a ResourceSource,
 * remembers that source's HintSource and reads the current value of its hintFlow.
 * ThemeWithAppTheme takes a HintSource from the caller instead. Both composables follow one
 * pattern: build a flag word, run or skip the body, then register a lambda that re-enters through
 * the Unit-returning bridges at the bottom.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AppThemeKt
{
    public static final void AppTheme(final Function2<? super Composer, ? super Integer, Unit> content, final Composer composer, final int n) {
        Composer startRestartGroup = composer.g(-414334792);
        int capture = n;
        // Content's bits 0x6 are filled here only when the caller left them zero: 4 if
        // startRestartGroup.D(content) is true, 2 otherwise.
        if ((n & 0x6) == 0x0) {
            capture = ((startRestartGroup.D(content) ? 4 : 2) | n);
        }
        // The first argument is false only when capture & 0x3 equals 2; for example capture 2
        // gives false, while capture 3 or 4 gives true.
        if (startRestartGroup.n((capture & 0x3) != 0x2, capture & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-414334792, capture, -1, "org.zenvevex.core.common.ui.compose.BelrotroAppTheme (BelrotroAppTheme.kt:26)");
            }
            // content is provide's second parameter, so its flag bits move from 0x6 to 0x30; for
            // example capture 4 becomes 4 << 3 = 32, and masking with 0x70 leaves 32.
            CompositionProvider.provide(rememberAppTheme(startRestartGroup, 0), content, startRestartGroup, ((capture << 3) & 0x70));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            startRestartGroup.K();
        }
        // The restart lambda passes the original n, not capture, so the bridge rebuilds the flags
        // from updateChangedFlags(n | 1).
        final bni endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartFlags) -> AppTheme(content, n, restartComposer, restartFlags));
        }
    }

    /**
     * Works like AppTheme with two parameters: hintSource owns bits 0x6 (4 or 2) and content owns
     * bits 0x30 (32 or 16), each filled only when the caller left it zero.
     */
    public static final void ThemeWithAppTheme(final HintSource hintSource, final Function2<? super Composer, ? super Integer, Unit> content, final Composer composer, final int n) {
        Composer startRestartGroup = composer.g(1953086367);
        int capture = n;
        if ((n & 0x6) == 0x0) {
            capture = ((startRestartGroup.D(hintSource) ? 4 : 2) | n);
        }
        if ((n & 0x30) == 0x0) {
            capture |= ((startRestartGroup.D(content) ? 32 : 16));
        }
        // Mask 0x13 keeps bit 0x1 and the low bit of each parameter's field, so the result is 0x12
        // only for hintSource 2, content 16 and bit 0x1 clear; 2 | 16 gives false, while 4 | 16 =
        // 0x14 gives true.
        if (startRestartGroup.n((capture & 0x13) != 0x12, capture & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1953086367, capture, -1, "org.zenvevex.core.common.ui.compose.BelrotroAppTheme (BelrotroAppTheme.kt:31)");
            }
            // The theme is whatever co7.b yields for hintSource.hintFlow() during this
            // composition; content already sits in bits 0x30, so capture & 0x70 is passed on
            // without shifting.
            CompositionProvider.provide((AppTheme) co7.b(hintSource.hintFlow(), null, null, null, startRestartGroup, 0, 7).getValue(), content, startRestartGroup, (capture & 0x70));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            startRestartGroup.K();
        }
        final bni endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartFlags) -> ThemeWithAppTheme(hintSource, content, n, restartComposer, restartFlags));
        }
    }

    /**
     * Returns null when the application Context is not a ResourceSource, and otherwise the value
     * co7.b yields for the remembered HintSource's hintFlow(); only the HintSource is remembered,
     * so the theme is read again on every call.
     */
    public static final AppTheme rememberAppTheme(final Composer composer, final int n) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(576340743, n, -1, "org.zenvevex.core.common.ui.compose.rememberAppTheme (BelrotroAppTheme.kt:12)");
        }
        final Context applicationContext = composer.l(h50.h()).getApplicationContext();
        final boolean changed = composer.T(applicationContext);
        final Object rememberedValue = composer.B();
        Object o;
        // A new lookup happens when composer.T(applicationContext) returns true or the remembered
        // slot holds Composer's empty marker; otherwise the stored HintSource is reused.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            o = applicationContext;
            if (!(o instanceof ResourceSource)) {
                o = null;
            }
            if (o == null) {
                g5j.a("Application does not implement DomainDependenciesBridgeProvider, so the app theme cannot be resolved. Pass an AppTheme to BelrotroTheme directly.");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // traceEventEnd is repeated on this early exit so it stays paired with the start
                // at the top; nothing is stored, so the next call takes this branch again.
                return null;
            }
            o = ((ResourceSource)o).getSource().getHintSource();
            composer.r(o);
        }
        else {
            o = rememberedValue;
        }
        final AppTheme value = (AppTheme) co7.b(((HintSource)o).hintFlow(), null, null, null, composer, 0, 7).getValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return value;
    }

    /**
     * Restart bridge: the lowest bit is set before updateChangedFlags, and the flags for content
     * are filled again inside AppTheme.
     */
    public static Unit AppTheme(Function2 content, int changed, Composer composer, int restartFlags) {
        AppTheme(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit ThemeWithAppTheme(HintSource hintSource, Function2 content, int changed, Composer composer, int restartFlags) {
        ThemeWithAppTheme(hintSource, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
