package unnamed

/** One row of the report sheet's reasons list: the reason's slug as id, its title and description. */
data class ReasonItem(
    val id: String,
    val title: String,
    val description: String?,
)
