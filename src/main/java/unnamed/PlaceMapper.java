/*
 * Copies id, title, address, type and location between place types; toPlace returns null instead
 * of a model when the record's type is null.
 */
package unnamed;

public final class PlaceMapper {
    public static final PlaceModel toPlace(PlaceRecord place) {
        String type;
        if ((type = place.getType()) == null) {
            return null;
        }
        return new PlaceModel(place.getId(), place.getTitle(), place.getAddress(), type, place.getLocation());
    }

    public static final PlaceRecord toRecord(Place place) {
        return new PlaceRecord(place.getId(), place.getTitle(), place.getAddress(), place.getType(), place.getLocation());
    }
}
