package org.zenvevex.belrotro.searchModule.data.repository

import history.HistoryEntity
import reactive.ListObservable
import reactive.ObservableList
import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel

/**
 * Reads return HistoryModel types while writes take HistoryEntity directly.
 */
interface HistoryRepository {

    fun getAll(): ObservableList<List<HistoryModel>>

    /**
     * Location history uses ListObservable, unlike getAll.
     */
    fun getAllLocations(): ListObservable<List<LocationHistoryModel>>

    fun delete(historyEntity: HistoryEntity)

    fun insert(historyEntity: HistoryEntity)
}
