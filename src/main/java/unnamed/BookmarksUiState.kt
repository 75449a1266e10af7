package unnamed

/**
 * What the bookmark list shows: its [listState], the search term typed, the home and work row
 * shown above the list, whether a sync is running, and whether home and work stay in the paged
 * list (the selectable mode of the list).
 */
data class BookmarksUiState(
    val listState: ListState = ListState.NOT_SET,
    val searchTerm: String? = null,
    val homeWork: List<HomeWorkHolder>? = null,
    val isLoading: Boolean = false,
    val includeHomeWork: Boolean = false
)
