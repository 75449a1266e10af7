/*
 * Runs searches against a remote source and, when offline, a local one. Both remote paths build a
 * SearchQuery with buildRequest, wrap the single remote call in a flow, pass it through
 * retryWithDelay and take the first emission; once retries run out, the last exception propagates
 * from first(). search checks connectivity first and, when offline, goes to searchOffline with no
 * retrying.
 */
package unnamed

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

class SearchRepositoryImpl(
    private val remoteSource: SearchRemoteDataSource,
    private val localSource: SearchLocalDataSource?,
    private val connectivity: NetworkMonitor,
) : SearchRepository {

    // Emits the current connectivity state before the monitor's updates.
    override fun observeNetworkStatus(): Flow<Boolean> =
        connectivity.dispatcher().onStart {
            emit(connectivity.isConnected())
        }

    override suspend fun searchInBound(
        query: String,
        filters: List<FilterSelection>,
        swLocation: Coordinate4326?,
        neLocation: Coordinate4326?,
        zoomEnabled: Boolean,
        searchOptions: SearchOptions?,
        maxResult: Float?,
        origin: Origin2?,
    ): SearchResult {
        // One retry after a two-second pause, since nextDelay(0) is 2; a second failure is
        // rethrown.
        val request = buildRequest(query, filters, swLocation, neLocation, zoomEnabled, searchOptions, maxResult, origin)
        return retryWithDelay(
            flow { emit(remoteSource.searchInBound(request)) },
            retries = 1,
            getDelay = ::nextDelay,
        ).first()
    }

    override suspend fun search(
        query: String,
        filters: List<FilterSelection>,
        swLocation: Coordinate4326?,
        neLocation: Coordinate4326?,
        zoomEnabled: Boolean,
        searchOptions: SearchOptions?,
        maxResult: Float?,
        origin: Origin2?,
    ): SearchResult {
        // Offline searches ignore filters, bounds and options, using only the southwest corner and
        // the query.
        if (!connectivity.isConnected()) {
            return searchOffline(swLocation, query)
        }
        val request = buildRequest(query, filters, swLocation, neLocation, zoomEnabled, searchOptions, maxResult, origin)
        // Up to three attempts in all, retried at once because zeroDelay always returns 0.
        return retryWithDelay(
            flow { emit(remoteSource.search(request)) },
            retries = 2,
            getDelay = ::zeroDelay,
        ).first()
    }

    private fun buildRequest(
        query: String,
        filters: List<FilterSelection>,
        swLocation: Coordinate4326?,
        neLocation: Coordinate4326?,
        zoomEnabled: Boolean,
        searchOptions: SearchOptions?,
        maxResult: Float?,
        origin: Origin2?,
    ): SearchQuery {
        // Coordinates are passed longitude first, and zoomEnabled becomes deferCount.
        val sw = swLocation?.let { SearchQuery.Coordinate(it.lng, it.lat) }
        val ne = neLocation?.let { SearchQuery.Coordinate(it.lng, it.lat) }
        return SearchQuery(
            query = query,
            filters = filters,
            swLocation = sw,
            neLocation = ne,
            searchOptions = searchOptions,
            deferCount = zoomEnabled,
            origin = origin,
            maxResult = maxResult,
        )
    }

    private suspend fun searchOffline(searchLocation: Coordinate4326?, query: String?): SearchResult {
        // Without a local source, an offline search fails with a Throwable instead of returning a
        // result.
        val source = localSource ?: throw Throwable("don't initialized !!")
        // A missing location falls back to ZERO_LOCATION at (0.0, 0.0).
        return SearchResultUnwrapper.unwrap(
            source.searchLocal(
                searchLocation = searchLocation ?: ZERO_LOCATION,
                query = query ?: "",
            )
        )
    }

    // Retries up to [retries] times, waiting getDelay(attempt) seconds before each retry.
    private fun <T> retryWithDelay(
        source: Flow<T>,
        retries: Long,
        getDelay: (Long) -> Long,
    ): Flow<T> = source.retryWhen { _, attempt ->
        val shouldRetry = attempt < retries
        // retryWhen numbers attempts from 0, so attempt < retries allows exactly retries retries;
        // with nextDelay the waits would be 2, 4 and 6 seconds for attempts 0, 1 and 2.
        if (shouldRetry) {
            val seconds = getDelay(attempt)
            if (seconds > 0) {
                delay(TimeUnit.SECONDS.toMillis(seconds))
            }
        }
        shouldRetry
    }

    companion object {
        val ZERO_LOCATION = Coordinate4326(0.0, 0.0)
        private fun nextDelay(attempt: Long) = (attempt + 1) * 2L
        private fun zeroDelay(attempt: Long): Long = 0L
    }
}
