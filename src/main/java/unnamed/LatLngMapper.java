/*
 * Converts an ActionItem2 into a PlaceModel that carries its id, name and coordinate.
 */
package unnamed;

public final class LatLngMapper {
    public static final LatLngMapper INSTANCE = new LatLngMapper();

    public final PlaceModel convert(ActionItem2 value) {
        
        String id = value.getId();
        String name = value.getName();
        Coordinate4326 coordinate = value.getCoordinate();
        // A missing coordinate becomes (0.0, 0.0), so PlaceModel never receives a null coordinate
        // from here.
        if (coordinate == null) {
            coordinate = new Coordinate4326(0.0d, 0.0d);
        }
        return new PlaceModel(id, name, coordinate);
    }
}
