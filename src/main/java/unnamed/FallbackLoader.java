package unnamed;

import com.rallevia.core.MapPos;

/**
 * Loads through the primary loader and, when the given state has a value and the
 * primary result is not valid, through the secondary loader instead.
 */
public final class FallbackLoader {
    public final PrimaryLoader primary;
    public final SecondaryLoader fallback;

    public FallbackLoader(PrimaryLoader primary, SecondaryLoader fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    public final LoadResult loadWithFallback(double mapZoomServer,
                                             int tileXServer,
                                             double mapOffsetX,
                                             int mapOffsetY,
                                             ZoomRange zoomRange,
                                             LoadResult themeVersion,
                                             float renderScale,
                                             MapPos tileIndex) {
        LoadResult result = this.primary.load(mapZoomServer, tileXServer, mapOffsetX, mapOffsetY, renderScale, tileIndex);
        // The fallback runs only when themeVersion has a value and the primary result is not
        // valid. Otherwise the primary result is returned even when invalid. The fallback gets
        // only zoom, tileXServer and zoomRange.
        if (LoadResults.hasValue(themeVersion) && !LoadResults.isValid(result)) {
            result = this.fallback.load(mapZoomServer, tileXServer, zoomRange);
        }

        return result;
    }

}
