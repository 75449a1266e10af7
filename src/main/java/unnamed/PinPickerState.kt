package unnamed

import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel

/**
 * What the add-bookmark picker lists: the places of the search history that are not bookmarked
 * yet, newest first.
 */
sealed class PinPickerState {
    data class Loaded(val items: List<LocationHistoryModel>) : PinPickerState()
}
