/*
 * Suspend data-source contract that fetches takeovers for a request and a message by URL; both
 * results are nullable.
 */
package org.zenvevex.belrotro.takeover.data.remote.datasource

import takeoverapi.TakeoverRequest
import takeoverapi.TakeoverResponse

interface TakeoverRemoteDataSource {
    suspend fun getTakeovers(takeoverRequest: TakeoverRequest): TakeoverResponse?
    suspend fun getTakeoverMessage(url: String): String?
}
