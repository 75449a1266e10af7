package unnamed

/**
 * An ad pin the user has seen: its id, the app mode it was seen in, when, and the route it was
 * seen on (kept only during navigation).
 */
data class SeenAdPinDto(
    val id: String,
    val type: AdPinSeenInfo,
    val seenTimeMillis: Long,
    val route: String?,
) {
    /** The stored row; id 0 lets the database assign the row id. */
    fun toEntity(): SeenAdPinEntity = SeenAdPinEntity(0, id, seenTimeMillis, type, route)
}

/** The stored rows as they are sent to the server, grouped by pin and routing session. */
fun List<SeenAdPinEntity>.toUpload(): SeenAdPinUpload = RouteGrouper.groupRoutes(this)
