/*
 * Builds the filter chip and filter row styles while composing. filterChipStyle uses
 * SearchTheme.isNight to choose day or night color resources. It combines them with fixed
 * dimensions, the SearchShapes shapes and two FilterChipColors sets into one FilterChipStyle.
 * filterRowStyle embeds a new filterChipStyle result and adds its own padding, spacing, a color
 * taken from gid and a row shape. Both pass the given composer to every resource lookup.
 */
package unnamed;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

public final class FilterChipStyleKt {
    public static final FilterChipStyle filterChipStyle(Composer composer, int i) {
        // ComposerKt.traceEventStart here and ComposerKt.traceEventEnd at the end are guarded by the same check, so they always pair up.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2061525093, i, -1, "com.example.app.searchModule.ui.filter.compose.filterChipStyle (FilterChipStyle.kt:71)");
        }
        boolean isNight = SearchTheme.INSTANCE.isNight(composer, 6);
        // Resolved once because it fills two slots of the second FilterChipColors set.
        long colorResource = p23.a(isNight ? ColorIds.selectedContentNight : ColorIds.selectedContentDay, composer, 0);
        // The first colors set uses the chip background and content resources, with z13.b.d() in
        // its second slot and the same content color in three slots. The second set uses the
        // selected background, border, content and icon resources.
        FilterChipStyle filterChipStyle = new FilterChipStyle(iqh.c(pt5.m(6.0f)), pt5.m(1.0f), pt5.m(30.0f), uqe.g(pt5.m(12.0f), 0.0f, 2, null), pt5.m(4.0f), pt5.m(16.0f), pt5.m(24.0f), uqe.g(pt5.m(8.0f), 0.0f, 2, null), uqe.i(pt5.m(0.0f), 0.0f, pt5.m(8.0f), 0.0f, 10, null), uqe.i(pt5.m(8.0f), 0.0f, pt5.m(2.0f), 0.0f, 10, null), uqe.i(pt5.m(0.0f), 0.0f, pt5.m(2.0f), 0.0f, 10, null), uqe.g(pt5.m(8.0f), 0.0f, 2, null), pt5.m(8.0f), SearchShapes.INSTANCE.fullyRoundedChipShape(), SearchShapes.INSTANCE.fullyRoundedIconShape(), new FilterChipColors(p23.a(isNight ? ThemeColorIds.chipBackgroundNight : ColorIds.chipBackgroundDay, composer, 0), z13.b.d(), p23.a(isNight ? ThemeColorIds.chipContentNight : ThemeColorIds.chipContentDay, composer, 0), p23.a(isNight ? ThemeColorIds.chipContentNight : ThemeColorIds.chipContentDay, composer, 0), p23.a(isNight ? ThemeColorIds.chipContentNight : ThemeColorIds.chipContentDay, composer, 0), null), new FilterChipColors(p23.a(isNight ? ColorIds.selectedBackgroundNight : ColorIds.selectedBackgroundDay, composer, 0), p23.a(isNight ? ThemeColorIds.selectedBorderNight : ThemeColorIds.selectedBorderDay, composer, 0), colorResource, colorResource, p23.a(isNight ? ColorIds.selectedIconNight : ColorIds.selectedIconDay, composer, 0), null), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return filterChipStyle;
    }

    public static final FilterRowStyle filterRowStyle(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1594170373, i, -1, "com.example.app.searchModule.ui.filter.compose.filterRowStyle (FilterChipStyle.kt:124)");
        }
        // filterChipStyle is called with 0 for its int argument instead of forwarding i, so the
        // chip style's trace event gets 0 rather than the caller's value.
        FilterRowStyle rowStyle = new FilterRowStyle(filterChipStyle(composer, 0), uqe.g(pt5.m(16.0f), 0.0f, 2, null), pt5.m(8.0f), pt5.m(8.0f), gid.a.b(composer, gid.b).z(), SearchShapes.INSTANCE.filterRowShape(), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return rowStyle;
    }
}
