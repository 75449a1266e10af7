/*
 * Reactive contract that emits city exploration view data for a map center given as latitude and
 * longitude.
 */
package org.zenvevex.belrotro.searchModule.data.repository

import io.reactivex.Observable
import org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration.CityExplorationViewEntity

interface CityExplorationRepository {
    fun getCityExplorationInformation(
        mapCenterLat: Double,
        mapCenterLng: Double
    ): Observable<CityExplorationViewEntity>


}
