/*
 * Builds a tile URL by substituting {zoom}, {x} and {y} in a template string. It then appends x
 * and y query parameters derived from the tile coordinates with left shifts and multiplication by
 * the zoom.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TileUrlBuilder {

    public static final Companion Companion = new Companion(null);

    public final String buildTileUrl(TileAddress tileLayer, String baseUrl) {
        String urlWithZoom = StringOpsKt.replaceString(StringOpsKt.replaceString(StringOpsKt.replaceString(
                baseUrl, "{zoom}", "" + tileLayer.getZoom(), false),
                "{x}", "" + tileLayer.getX(), false),
                "{y}", "" + tileLayer.getY(), false);
        // The query values come from computeX and computeY, not from the raw coordinates.
        return urlWithZoom +
                "?x=" + computeX(tileLayer) +
                "&y=" + computeY(tileLayer);
    }

    /**
     * E.g. x=3, y=5, zoom=2: (12 + 10) * 2 = 44; computeY then gives (40 - 12) * 1 = 28.
     */
    public final long computeX(TileAddress tileLayer) {
        return (shiftBy(tileLayer.getX(), tileLayer.getZoom()) + shiftBy(tileLayer.getY(), tileLayer.getZoom() - 1))
                * tileLayer.getZoom();
    }

    public final long computeY(TileAddress tileLayer) {
        // The factor zoom - 1 is zero at zoom 1, so the y parameter is 0 for every tile at that
        // zoom.
        return (shiftBy(tileLayer.getY(), tileLayer.getZoom() + 1) - shiftBy(tileLayer.getX(), tileLayer.getZoom()))
                * (tileLayer.getZoom() - 1);
    }

    public final long shiftBy(int value, int shift) {
        // The value is widened to long before shifting, so shifts past 31 bits do not wrap as int
        // arithmetic would; Java uses only the low six bits of the count.
        return ((long) value) << shift;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
