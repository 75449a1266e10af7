/*
 * Wraps composable content so that its saveable state goes into a LazySaveableStateHolder instead
 * of straight into the enclosing registry. saveableStateHolderProvider reads the current
 * SaveableStateRegistry and remembers a renderer. It then restores or creates the holder through
 * rememberSaveable, provides that holder as the current registry, and runs the content through
 * providerContent inside a remembered composable lambda. When the composer may skip, the whole
 * group is skipped. The restart scope re-enters through recomposeProvider with the same function3
 * and flags.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class LazySaveableStateHolderProviderKt {
    public static final void saveableStateHolderProvider(Function3<? super ComposeRenderer, ? super Composer, ? super Integer, Unit> function3, Composer composer, final int changed) {
        int i;
        // The changed bitmask follows the Compose calling convention: bits 1 and 2 describe
        // function3, and bit 0 forces execution.
        Composer composerStartRestartGroup2 = composer.startRestartGroup(-709502251);
        if ((changed & 6) == 0) {
            // When the caller reported nothing about function3 (bits 1 and 2 are 0), the composer
            // is asked: 4 means changed, 2 means the same. Example: changed = 0 with an equal
            // function3 gives i = 2.
            i = (composerStartRestartGroup2.changed(function3) ? 4 : 2) | changed;
        }
        else {
            i = changed;
        }
        // With i = 2, (i & 3) == 2, so the composer may skip. With i = 4, (i & 3) is 0, and with
        // bit 0 set (i = 3), (i & 3) is 3; either way the body runs, and i & 1 carries the
        // forced-recompose bit.
        if (composerStartRestartGroup2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-709502251, i, -1, "androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider (LazySaveableStateHolder.kt:39)");
            }
            // The outer registry is read on each run, so the holder always wraps whichever
            // registry encloses this call.
            SaveableStateRegistry saveableStateRegistry = (SaveableStateRegistry) composerStartRestartGroup2.consume(LocalSaveableStateRegistry.getCurrent());
            final ComposeRenderer composeRendererRememberComposeRenderer = ComposeRendererHolder.rememberComposeRenderer(composerStartRestartGroup2, 0);
            Saver saver = LazySaveableStateHolder.Companion.saver(saveableStateRegistry, composeRendererRememberComposeRenderer);
            // The factory lambda is rebuilt only when the registry or renderer instance changes,
            // or on first composition, when the slot still holds the empty sentinel; otherwise the
            // stored lambda is reused.
            boolean zChanged = composerStartRestartGroup2.changed(saveableStateRegistry) | composerStartRestartGroup2.changed(composeRendererRememberComposeRenderer);
            Object objRememberedValue = composerStartRestartGroup2.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function0<LazySaveableStateHolder>) () -> createStateHolder(saveableStateRegistry, composeRendererRememberComposeRenderer);
                composerStartRestartGroup2.updateRememberedValue(objRememberedValue);
            }
            // rememberSaveable is keyed on the registry, so a new registry drops the remembered
            // holder. On restore the saver rebuilds it; otherwise the factory makes a fresh one.
            final LazySaveableStateHolder holder = (LazySaveableStateHolder) RememberSaveableKt.rememberSaveable(new Object[]{saveableStateRegistry}, saver, (Function0) objRememberedValue, composerStartRestartGroup2, 0);
            // Inside the content, the provided holder replaces the outer registry, so saveable
            // children register with the holder rather than with the outer registry directly.
            CompositionLocalKt.CompositionLocalProvider(LocalSaveableStateRegistry.getCurrent().provides(holder),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-412824043, true,
                    (Function2<Composer, Integer, Unit>) (composer2, flags) -> providerContent(function3, holder, composer2, flags), composerStartRestartGroup2, 54),
                    composerStartRestartGroup2, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composerStartRestartGroup2.skipCurrentGroup();
        }
        // endRestartGroup returns null when nothing in the group can trigger a restart; otherwise
        // the scope is told how to re-run this function.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures the original function3 and changed values, so a recomposition replays the
            // same call.
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, flags) -> recomposeProvider(function3, changed, composer2, flags));
        }
    }

    public static final LazySaveableStateHolder createStateHolder(SaveableStateRegistry wrappedRegistry, ComposeRenderer composeRenderer) {
        // The empty map means the new holder starts with no previously saved values.
        return new LazySaveableStateHolder(wrappedRegistry, MapsKt.emptyMap(), composeRenderer);
    }

    public static Unit providerContent(Function3 function3, LazySaveableStateHolder lazySaveableStateHolder, Composer composer2, int i) {
        // Applies the same skip rule as the outer function, but to the content lambda's own flags.
        if (!composer2.shouldExecute((i & 3) != 2, i & 1)) {
            composer2.skipCurrentGroup();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-412824043, i, -1, "androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider.<anonymous> (LazySaveableStateHolder.kt:49)");
        }
        // The holder is passed to the content as its first argument, with 0 as the changed flags.
        function3.invoke(lazySaveableStateHolder, composer2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit recomposeProvider(Function3 function3, int i, Composer composer, int i2) {
        // ORing in 1 sets the force bit, so the re-entered call runs its body instead of skipping
        // it.
        saveableStateHolderProvider(function3, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
