/*
 * Two stateless mappers copy the four bound coordinates minX, minY, maxX and maxY field by field,
 * from TileBounds to TileBoundsValue and from TileBoundsDto to TileBounds.
 */
package unnamed;

public final class ConvertersKt {
    public static final TileBoundsValue toTileBoundsValue(TileBounds tileBounds) {
        return new TileBoundsValue(tileBounds.getMinX(), tileBounds.getMinY(), tileBounds.getMaxX(), tileBounds.getMaxY());
    }

    public static final TileBounds toTileBounds(TileBoundsDto tileBoundsDto) {
        return new TileBounds(tileBoundsDto.getMinX(), tileBoundsDto.getMinY(), tileBoundsDto.getMaxX(), tileBoundsDto.getMaxY());
    }
}
