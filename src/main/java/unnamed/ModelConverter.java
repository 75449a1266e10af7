/*
 * Converts NavigatorLocation to and from LocationInfo, storing latitude and longitude as raw
 * double bits so they come back exactly.
 */
package unnamed;

public final class ModelConverter {

    public static final NavigatorLocation fromSerialized(LocationInfo info) {
        double cityPoint = Double.longBitsToDouble(info.getLat());
        double cityPoint4326 = Double.longBitsToDouble(info.getLng());
        // Fields that LocationInfo does not carry get fixed values here, so a round trip keeps
        // only coordinates, accuracy, time and activity type.
        NavigatorLocation location = new NavigatorLocation(new Coordinate4326(cityPoint, cityPoint4326),
                0f,
                0f,
                info.getAccuracy(),
                null, info.getTime(),
                ActivityType.Companion.fromName(info.getNameText()),
                0L, false, true, false, null, null, false);
        return location;
    }

    public static final LocationInfo toSerialized(NavigatorLocation location) {
        return new LocationInfo(Double.doubleToRawLongBits(location.getCoordinate().getLat()),
                Double.doubleToRawLongBits(location.getCoordinate().getLng()),
                location.getActivityType().getNameText(),
                location.getAccuracy(), location.getTime());
    }
}
