/*
 * Runs a search on the remote data source and maps the raw response into a RouteStep.
 */
package unnamed

class SearchRepository(
    private val remoteDataSource: SearchRemoteDataSource,
    private val mapper: SearchMapper
) : SearchRepository3 {

    override suspend fun search(query: SearchQuery): RouteStep =
        mapper.map(remoteDataSource.search(query))
}
