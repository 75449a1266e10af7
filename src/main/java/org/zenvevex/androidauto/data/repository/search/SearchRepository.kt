/*
 * Declares a search contract that turns a SearchRequest into an RxJava Single whose response may
 * be null.
 */
package org.zenvevex.androidauto.data.repository.search

import io.reactivex.Single
import org.zenvevex.belrotro.searchModule.data.source.network.model.request.SearchRequest
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse

interface SearchRepository {
    fun search(searchRequest: SearchRequest): Single<SearchResponse?>
}
