package searchviewmodel

import model.CarPlace

/**
 * What the car's search screen shows: the results of the last search, or null before one.
 */
data class SearchState(
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val items: List<CarPlace>? = null,
)
