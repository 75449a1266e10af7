/*
 * A singleton that reads the search UI's theme inside Compose. Colours and the night flag come
 * from composition locals consumed through the current Composer, while shapes are a fixed
 * singleton. Each trace start and end pair brackets a read only while Compose tracing is active,
 * so the two calls must stay paired.
 */
package unnamed;

public final class SearchTheme {
    public static final SearchTheme INSTANCE = new SearchTheme();

    public final SearchColors getColors(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(544620843, $changed, -1, "com.example.maps.searchModule.ui.compose.SearchTheme.<get-colors> (SearchTheme.kt:28)");
        }

        SearchColors colors = (SearchColors) $composer.consume(SearchLocals.colorsLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return colors;
    }


    public final SearchShapes getShapes() {
        return SearchShapes.INSTANCE;
    }

    public final boolean isNight(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(233235877, $changed, -1, "com.example.maps.searchModule.ui.compose.SearchTheme.<get-isNight> (SearchTheme.kt:23)");
        }

        // The unboxing cast throws if the local holds null.
        boolean night = (Boolean) $composer.consume(SearchLocals.isNightLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return night;
    }

}
