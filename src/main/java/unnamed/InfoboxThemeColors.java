/*
 * Reads the current InfoboxColors from the composition local returned by
 * InfoboxThemeKt.getInfoboxColors. The read is wrapped in trace start and end events only while a
 * Compose trace is running.
 */
package unnamed;

public final class InfoboxThemeColors {
    public static final InfoboxThemeColors INSTANCE = new InfoboxThemeColors();

    public final InfoboxColors getColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1404869507, changed, -1, "org.example.infobox.view.compose.InfoboxTheme.<get-colors> (InfoboxTheme.kt:89)");
        }
        InfoboxColors infoboxColors = (InfoboxColors) composer.consume(InfoboxThemeKt.getInfoboxColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return infoboxColors;
    }
}
