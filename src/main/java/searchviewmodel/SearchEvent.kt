package searchviewmodel

import android.location.Location
import androidx.car.app.CarContext

/**
 * What the user does on the car's search screen.
 */
sealed interface SearchEvent {
    /** The search text changed to [term]. */
    data class Query(val term: String) : SearchEvent

    /** A result was picked: navigation to its location (WGS84) is asked. */
    data class SelectItem(val carContext: CarContext, val destination: Location) : SearchEvent
}
