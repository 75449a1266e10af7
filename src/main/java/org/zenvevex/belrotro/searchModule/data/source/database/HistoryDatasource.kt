/*
 * Storage contract for search history entities, offering a one-shot read, a streaming read, a term
 * search, and writes.
 */
package org.zenvevex.belrotro.searchModule.data.source.database

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Returns raw SearchHistoryEntity rows; HistoryRepository exposes models instead.
 */
interface HistoryDatasource {
    fun getAll(): Single<List<SearchHistoryEntity>>

    /**
     * A Flowable can emit more than once, while getAll's Single emits a single list.
     */
    fun getAllLocation(): Flowable<List<SearchHistoryEntity>>

    fun search(term: String): Observable<List<SearchHistoryEntity>>

    /**
     * Writes return nothing, so callers get no completion or error signal.
     */
    fun insert(history: SearchHistoryEntity)

    fun delete(history: SearchHistoryEntity)

}
