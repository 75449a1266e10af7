/*
 * Turns a Hub.HubKey's x and y into a MapPos, asks the MapProjection for the matching coordinate,
 * and returns its latitude and longitude with the key's payload unchanged.
 */
package unnamed;

import com.rallevia.core.MapPos;

public final class GeocodeResultMapper implements ResultMapper {

    public final MapProjection geocoder;

    public GeocodeResultMapper(MapProjection geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public Hub.Result map(Hub.HubKey input) {
        MapPos mapPoint = new MapPos(input.getX(), input.getY());
        Coordinate4326 coordinate4326 = geocoder.toCoordinate(mapPoint);
        return new Hub.Result(
                coordinate4326.getLat(),
                coordinate4326.getLng(),
                input.getPayload()
        );
    }
}
