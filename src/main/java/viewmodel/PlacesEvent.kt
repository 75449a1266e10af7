package viewmodel

import android.location.Location
import androidx.car.app.CarContext

/**
 * What the user does on the car's places screen.
 */
sealed interface PlacesEvent {
    /** The sound action: the guidance is muted. */
    object NoSoundClick : PlacesEvent

    /** Guidance speaks alerts only. */
    data class AlertClick(val carContext: CarContext) : PlacesEvent

    /** Guidance speaks in full. */
    data class SpeakerClick(val carContext: CarContext) : PlacesEvent

    /** The car map follows the user again. */
    object PlaybackClick : PlacesEvent

    /** A place was picked: navigation to its location (WGS84) is asked. */
    data class PlaceSelected(val carContext: CarContext, val destination: Location) : PlacesEvent
}
