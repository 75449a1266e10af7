package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TileUrlBuilder {

    public static final Companion Companion = new Companion(null);

    public final String buildTileUrl(TileLayer2 tileLayer, String baseUrl) {
        String urlWithZoom = StringOpsKt.replaceString(StringOpsKt.replaceString(StringOpsKt.replaceString(
                baseUrl, "{zoom}", "" + tileLayer.e(), false, 4, null),
                "{x}", "" + tileLayer.b(), false, 4, null),
                "{y}", "" + tileLayer.c(), false, 4, null);
        return urlWithZoom +
                "?x=" + computeX(tileLayer) +
                "&y=" + computeY(tileLayer);
    }

    /**
     * E.g. b()=3, c()=5, e()=2: (12 + 10) * 2 = 44; computeY then gives (40 - 12) * 1 = 28.
     */
    public final long computeX(TileLayer2 tileLayer) {
        return (shiftBy(tileLayer.b(), tileLayer.e()) + shiftBy(tileLayer.c(), tileLayer.e() - 1))
                * tileLayer.e();
    }

    public final long computeY(TileLayer2 tileLayer) {
        return (shiftBy(tileLayer.c(), tileLayer.e() + 1) - shiftBy(tileLayer.b(), tileLayer.e()))
                * (tileLayer.e() - 1);
    }

    /**
     * The value is widened to long before the shift. Java uses only the low 6 bits of the count,
     * so a shift of -1 acts as 63.
     */
    public final long shiftBy(int value, int shift) {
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
