/*
 * Converts routes into query items, fetches their traffic colors for a map, and labels each
 * returned segment with the name of the route it belongs to.
 */
package unnamed

class FetchTrafficColorUseCase(
    private val repository: RouteTrafficColorRepository,
    private val mapper: RouteQueryMapper
) {

    suspend operator fun invoke(
        routes: List<Route>,
        mapId: String
    ): FetchedTrafficColors {
        // With duplicate route ids, the name of the last route with that id wins.
        val nameById = routes.associate {
            it.id to it.name
        }
        val queries = mapper.toQueryItems(routes)
        val result = repository.fetchColors(
            mapId = mapId,
            requests = queries
        )
        val segments = result.segments.mapNotNull {
            // A segment whose routeId matches none of the given routes is dropped, not returned
            // unnamed.
            val name = nameById[it.routeId] ?: return@mapNotNull null

            ColoredSegment(
                name = name,
                color = it.color,
                level = it.level
            )
        }
        return FetchedTrafficColors(
            segments = segments,
            version = result.version
        )
    }
}
