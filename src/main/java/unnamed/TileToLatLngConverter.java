/*
 * Turns a tile address into the WGS84 coordinate of the tile's origin. It builds a MapTile from
 * the tile's x, y and zoom, asks TileUtils for its origin in the projection's coordinates, and
 * then converts that point to WGS84.
 */
package unnamed;

import com.rallevia.core.MapTile;
import com.rallevia.projections.Projection;
import com.rallevia.utils.TileUtils;

public final class TileToLatLngConverter implements TileOriginProvider {
    public final Projection projection;

    public TileToLatLngConverter(final Projection projection) {
        this.projection = projection;
    }

    @Override
    public Coordinate4326 getTileOrigin(final TileAddress tile) {
        final var mapPosLocal = TileUtils.calculateMapTileOrigin(new MapTile(tile.getX(), tile.getY(), tile.getZoom(), 0), projection);
        final var mapPos = projection.toWgs84(mapPosLocal);
        // The WGS84 point's y is negated and passed as the first constructor argument, with x
        // second, so the order differs from the point's own x, y.
        return new Coordinate4326(-mapPos.getY(), mapPos.getX());
    }
}
