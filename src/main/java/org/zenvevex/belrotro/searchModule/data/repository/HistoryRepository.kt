package org.zenvevex.belrotro.searchModule.data.repository

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity
import io.reactivex.Flowable
import io.reactivex.Single
import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel

/**
 * Reads return HistoryModel types while writes take SearchHistoryEntity directly.
 */
interface HistoryRepository {

    fun getAll(): Single<List<HistoryModel>>

    /**
     * Location history uses Flowable, unlike getAll.
     */
    fun getAllLocations(): Flowable<List<LocationHistoryModel>>

    fun delete(historyEntity: SearchHistoryEntity)

    fun insert(historyEntity: SearchHistoryEntity)
}
