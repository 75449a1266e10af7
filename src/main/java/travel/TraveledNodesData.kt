package travel

/**
 * The route graph nodes passed since the last navigation progress report, in the order they were
 * passed, as the location data tracker sends them.
 */
data class TraveledNodesData(
    val nodeIds: List<Long>
)
