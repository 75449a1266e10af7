/*
 * Supplies an InfoboxColors set to Compose content and builds text styles for it. infoboxTheme
 * wraps its content in ThemeProvider with the given AppTheme. Its inner lambda,
 * infoboxThemeContent, reads the current color scheme and a resolved color, remembers an
 * InfoboxColors built by createInfoboxColors, and provides it through infoboxColors. Content must
 * run under infoboxTheme before it reads infoboxColors; otherwise the local's default factory
 * throws. infoboxRtl separately forces right-to-left layout direction for its content, and the
 * restart helpers re-run either composable when its scope is invalidated.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoboxThemeKt {

    /**
     * A static local: changing the provided value recomposes the whole provided subtree instead of
     * tracking individual readers.
     */
    public static final ProvidableCompositionLocal<InfoboxColors> infoboxColors =
            CompositionLocalKt.staticCompositionLocalOf(InfoboxThemeKt::missingInfoboxColors);

    /**
     * Recomposition entry for infoboxRtl. The force bit set by changed | 1 keeps the re-run from
     * being skipped as unchanged.
     */
    public static Unit restartRtl(Function2 content, int changed, Composer composer, int scopeFlags) {
        infoboxRtl(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Default factory for infoboxColors, reached only when it is read with no provider above it.
     */
    public static InfoboxColors missingInfoboxColors() {
        throw new IllegalStateException("InfoboxColors not provided. Wrap the content in InfoboxTheme { }.");
    }

    /**
     * Maps a theme palette onto InfoboxColors. Most slots copy one theme color. The first,
     * fourteenth, sixteenth and twentieth slots depend on isDark; for example, in dark mode the
     * first slot takes selectedColor instead of the surface color.
     */
    public static final InfoboxColors createInfoboxColors(ThemeColors4 themeColors, boolean isDark, long selectedColor) {
        return new InfoboxColors(
            isDark ? selectedColor : themeColors.getSurface(),
            themeColors.getSurface(),
            themeColors.getOnSurface(),
            themeColors.getPrimary(),
            themeColors.getPrimary(),
            themeColors.getPrimaryVariant(),
            themeColors.getSecondary(),
            themeColors.getPrimaryVariant(),
            themeColors.getError(),
            themeColors.getOnError(),
            themeColors.getOutline(),
            themeColors.getSurfaceVariant(),
            themeColors.getBackground(),
            isDark ? themeColors.getTextSecondary() : themeColors.getIcon(),
            themeColors.getTextSecondary(),
            isDark ? themeColors.getTextHint() : themeColors.getSurface(),
            themeColors.getDivider(),
            themeColors.getOverlay(),
            themeColors.getOutlineVariant(),
            isDark ? themeColors.getSelected() : themeColors.getOnSecondary(),
            null);
    }

    /**
     * Builds a text style from weight, size, line height and letter spacing. It always uses the
     * shared font family from SharedHolder, PlatformTextStyle(false) and a PlayerDefaults with
     * center alignment and no trim. Most other arguments are zero or null.
     */
    public static final PlayerDefaultsConfigment buildTextStyle(FontWeight fontWeight, long fontSize, long lineHeight, long letterSpacing) {
        FontFamily logoFontFamily = SharedHolder.getSharedInstance();
        return new PlayerDefaultsConfigment(
            0L,
            fontSize,
            fontWeight,
            null,
            null,
            logoFontFamily,
            null,
            letterSpacing,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            lineHeight,
            null,
            new PlatformTextStyle(false),
            new PlayerDefaults(PlayerDefaults.Alignment.Companion.getCenter(), PlayerDefaults.Trim.Companion.getNone(), null),
            0,
            0,
            null,
            15073113,
            null);
    }

    /**
     * Default-argument variant: bit 8 of flags marks letterSpacing as omitted and replaces it with
     * the unspecified text unit. For example, flags 8 ignores the passed letterSpacing, while
     * flags 0 keeps it.
     */
    public static PlayerDefaultsConfigment createTextStyleDefault(
            FontWeight fontWeight, long fontSize, long lineHeight, long letterSpacing, int flags, Object obj
    ) {
        return buildTextStyle(fontWeight, fontSize, lineHeight, (flags & 8) != 0 ? TextUnits.Companion.getUnspecified() : letterSpacing);
    }

    /**
     * Recomposition entry for infoboxTheme; it forces execution the same way restartRtl does.
     */
    public static Unit restartTheme(AppTheme configState, Function2 function2, int changed, Composer composer, int scopeFlags) {
        infoboxTheme(configState, function2, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void infoboxRtl(Function2<? super Composer, ? super Integer, Unit> function2, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(2040207205);
        int dirty;
        // Bits 1 to 3 of changed describe function2. When they are 0 (unknown), the composer
        // compares the lambda instance and records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(function2) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body runs when function2 may have changed or the force bit is set. For example,
        // dirty 2 passes false for both, so the group is skipped, while dirty 4 or 3 runs it.
        if (!startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2040207205, dirty, -1, "org.example.infobox.view.compose.InfoboxRtl (InfoboxTheme.kt:109)");
            }
            // Shifts function2's change bits from slot 0 to slot 1 (mask 112), because the lambda
            // is the provider's second parameter.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl), function2, startRestartGroup, ((dirty << 3) & 112) | ProvidedValue.$stable);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the composer returns a scope, a lambda is registered that re-runs this composable
        // with the original arguments on invalidation.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, flags) -> restartRtl(function2, changed, composer2, flags));
        }
    }

    public static final void infoboxTheme(AppTheme configState, Function2<? super Composer, ? super Integer, Unit> function2, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(797463996);
        if ((changed & 6) == 0) {
            // configState is compared by ordinal, so only a different enum constant counts as a
            // change.
            dirty = (startRestartGroup.changed(configState.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slot 1 (bits 4 to 6) tracks function2, recording 32 when its instance changed and 16
        // when it did not.
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(function2) ? 32 : 16;
        }
        // The mask 19 keeps the force bit plus the unchanged bit of each slot. The value 18 means
        // both parameters are unchanged and there is no force; for example, dirty 2|16 = 18 takes
        // the skip branch.
        if (!startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(797463996, dirty, -1, "org.example.infobox.view.compose.InfoboxTheme (InfoboxTheme.kt:95)");
            }
            // The inner lambda is remembered under its own key, so the same instance is reused
            // across recompositions. (dirty & 14) | 48 passes configState's change bits and marks
            // the lambda as static.
            ThemeProvider.provideTheme(
                    configState,
                    (Function2<? super Composer, ? super Integer, Unit>) ComposableLambdaKt.rememberComposableLambda(1089725056, true,
                            (Function2<Composer, Integer, Unit>) (composer2, flags) -> infoboxThemeContent(configState, function2, composer2, flags),
                            startRestartGroup, 54),
                    startRestartGroup, (dirty & 14) | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer3, flags) -> restartTheme(configState, function2, changed, composer3, flags));
        }
    }

    public static final ProvidableCompositionLocal getInfoboxColors() {
        return infoboxColors;
    }

    public static final PlayerDefaultsConfigment createTextStyle(FontWeight fontWeight, long fontSize, long lineHeight, long letterSpacing) {
        return buildTextStyle(fontWeight, fontSize, lineHeight, letterSpacing);
    }

    public static final AppTheme themeFromDark(boolean isDark) {
        return isDark ? AppTheme.DARK : AppTheme.LIGHT;
    }

    /**
     * Body run inside ThemeProvider: it builds and remembers InfoboxColors, then provides them to
     * function2.
     */
    public static Unit infoboxThemeContent(AppTheme configState, Function2 function2, Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1089725056, changed, -1, "org.example.infobox.view.compose.InfoboxTheme.<anonymous> (InfoboxTheme.kt:97)");
            }
            ThemeColors4 colorScheme = MaterialThemeHolder.INSTANCE.colorScheme(composer, MaterialThemeHolder.LOCAL_KEY);
            long selectedColor = ColorResolver.resolve(ColorIds.DEFAULT_COLOR, composer, 0);
            boolean dark = configState.isDark();
            // The non-short-circuit | makes all three changed() calls always run. Each call
            // consumes a composer slot, and skipping one would misalign the later slots. A change
            // in any input, or an empty slot on first composition, rebuilds the colors.
            boolean inputsChanged = composer.changed(colorScheme) | composer.changed(dark) | composer.changed(selectedColor);
            Object rememberedValue = composer.rememberedValue();
            if (inputsChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = createInfoboxColors(colorScheme, dark, selectedColor);
                composer.updateRememberedValue(rememberedValue);
            }
            InfoboxColors colors = (InfoboxColors) rememberedValue;
            CompositionLocalKt.CompositionLocalProvider(infoboxColors.provides(colors), function2, composer, ProvidedValue.$stable);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

}
