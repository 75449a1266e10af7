/*
 * Rebuilds a URL by letting each QueryAppender add one key/value pair. The appenders run in
 * ascending order of their integer map keys.
 */
package unnamed

import android.net.Uri

class QueryParamsAppender(
    private val appenders: Map<Int, QueryAppender>
) {
    suspend fun appendQueryParams(url:String, key: String, value: String): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        val queryParam = QueryParam(key, value)
        for(appender in appenders.toSortedMap().values) {
            appender.append(uriBuilder, queryParam)
        }
        return uriBuilder.build().toString()
    }
}
