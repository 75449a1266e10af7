package unnamed

import android.net.Uri

/** One step of [QueryParamsAppender]: adds what it adds for [param] to the url being built. */
fun interface QueryAppender {
    fun append(builder: Uri.Builder, param: QueryParam)
}

/** A query parameter handed to each [QueryAppender]. */
data class QueryParam(val key: String, val value: String)
