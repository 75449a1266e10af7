package searchlist

import android.location.Location
import presentation.PlaceFormatter
import presentation.PlaceMapper

/**
 * Turns the id of a listed search result into the WGS84 location a route is asked to.
 */
class SearchMapper(private val places: PlaceMapper, private val formatter: PlaceFormatter) {
    fun map(id: String): Location = formatter.format(places.map(id))
}
