/*
 * Interface exposing an observable step index and a nullable street-name list, which are changed
 * through progress and route-step updates.
 */
package org.zenvevex.belrotro.streetname.domain.model

import org.zenvevex.belrotro.core.common.Observable

interface StreetNameModel {
    val stepIndexObservable: Observable<Int>
    val streetNameList: List<String>?
    fun updateProgress(progress: Int)
    fun updateRouteSteps(streetNameList: List<String>)
}
