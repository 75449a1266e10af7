package org.zenvevex.belrotro.searchModule.data.source.database

import history.HistoryEntity
import reactive.ApiObservable
import reactive.ListObservable
import reactive.ObservableList

/**
 * Returns raw HistoryEntity rows; HistoryRepository exposes models instead.
 */
interface HistoryDatasource {
    fun getAll(): ObservableList<List<HistoryEntity>>

    fun getAllLocation(): ListObservable<List<HistoryEntity>>

    /**
     * search is the only method that filters by a term.
     */
    fun search(term: String): ApiObservable<List<HistoryEntity>>

    fun insert(history: HistoryEntity)

    fun delete(history: HistoryEntity)

}
