package presentation

import model.CarPlace

/**
 * Finds the places the car lists by their [CarPlace.id]: the view model registers each place it
 * lists, and a clicked row is mapped back to its place.
 */
class PlaceMapper {
    private val places = java.util.concurrent.ConcurrentHashMap<String, CarPlace>()

    /** Registers the places listed now; earlier ones stay known. */
    fun register(listed: List<CarPlace>) {
        listed.forEach { places[it.id] = it }
    }

    /** The listed place of this id; an id never listed throws NoSuchElementException. */
    fun map(id: String): CarPlace = places[id] ?: throw NoSuchElementException("No listed place $id")
}
