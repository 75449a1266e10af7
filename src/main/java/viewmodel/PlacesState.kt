package viewmodel

import model.CarPlace
import model.SavedPlace
import sound.SoundMode

/**
 * What the car's places screen shows. It starts loading until the saved places are read.
 *
 * @property isPlacesLoading the recent places (favorites) are still being read
 * @property isCurrentLocationOnly there is no place to list
 * @property isSessionActive a navigation runs
 */
data class PlacesState(
    val isLoading: Boolean = true,
    val isPlacesLoading: Boolean = false,
    val isCurrentLocationOnly: Boolean = false,
    val soundMode: SoundMode = SoundMode.SPEAKER,
    val home: SavedPlace? = null,
    val work: SavedPlace? = null,
    val favorites: List<CarPlace> = emptyList(),
    val pinned: List<SavedPlace> = emptyList(),
    val isSessionActive: Boolean = false,
)
