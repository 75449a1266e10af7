package presentation

import android.location.Location
import com.rallevia.projections.Projection
import geo.LocationConverter
import model.CarPlace

/**
 * Turns a listed place (map position, EPSG:3857) into the WGS84 location a route is asked to.
 */
class PlaceFormatter(
    private val projection: Projection,
    private val locationConverter: LocationConverter = LocationConverter(),
) {
    fun format(place: CarPlace): Location =
        locationConverter.toLocation(projection.toWgs84(place.position))
}
